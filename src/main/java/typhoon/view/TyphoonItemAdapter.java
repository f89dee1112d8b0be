package typhoon.view;

import com.fenvaro.weather.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.horoscope.ui.BaseBindingAdapter;
import app.ids.ColorResources;
import app.ids.LayoutIds;

import listitem.TyphoonItemBinding;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.typhoon.info.TcResultOfAllData;

public final class TyphoonItemAdapter extends BaseBindingAdapter {
    public int selectedPosition;

    @Override // app.horoscope.ui.BaseBindingAdapter
    public final ViewBinding createBinding(Context context, ViewGroup viewGroup) {
        LayoutInflater from = LayoutInflater.from(context);
        int i = LayoutIds.com_item_typhoon_list;
        // The parent is passed only for layout parameters; attachToRoot is false, so the row is
        // not added to it here.
        View inflate = from.inflate(i, viewGroup, false);
        View nameView = y_2.f(R.id.tv_name, inflate);
        if (nameView != null) {
            return new TyphoonItemBinding((FrameLayout) inflate, (TextView) nameView);
        }
        // Without the name view the row cannot be bound, so the exception names the missing ID
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_name)));
    }

    @Override // app.horoscope.ui.BaseBindingAdapter
    public final void bindItem(ViewBinding viewBinding, int i, Object obj) {
        TyphoonItemBinding typhoonItemBinding = (TyphoonItemBinding) viewBinding;
        TcResultOfAllData tcResultOfAllData = (TcResultOfAllData) obj;
        typhoonItemBinding.nameText.setText(tcResultOfAllData.name);
        TextView textView = typhoonItemBinding.nameText;
        // Both branches set the background and the text color, so a row bound again never keeps an
        // earlier highlight. -1 is opaque white and -16777216 is opaque black.
        if (i == this.selectedPosition) {
            textView.setBackgroundResource(ColorResources.blue_4C75E0);
            textView.setTextColor(-1);
            return;
        }
        textView.setBackgroundResource(ColorResources.white_FFFFFF);
        textView.setTextColor(-16777216);
    }

    public TyphoonItemAdapter(int i) {
        super(i);
    }
}
