package app.city.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.horoscope.ui.BaseBindingAdapter;

/**
 * The list of the Japanese city tree (JpCityListSelectView builds it in code): one text row per
 * CityItem, in the text color, hint color and size (sp) that the view sets.
 */
public final class CityAdapter extends BaseBindingAdapter {
    public int textColor;
    public int hintColor;
    public int textSize;

    public CityAdapter(int type) {
        super(type);
    }

    @Override
    public ViewBinding createBinding(Context context, ViewGroup parent) {
        final TextView text = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewBinding() {
            @Override
            public View getRoot() {
                return text;
            }
        };
    }

    @Override
    public void bindItem(ViewBinding binding, int position, Object item) {
        TextView text = (TextView) binding.getRoot();
        text.setTextColor(textColor);
        text.setHintTextColor(hintColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setText(item == null ? null : ((CityItem) item).name);
    }
}
