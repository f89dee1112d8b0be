/*
 * Binding adapter whose viewType, fixed at construction, picks one of two row layouts. Type 0
 * shows a weather icon with a text line for String items, and any other type shows a life index
 * row with an icon, a name and a scrolling summary for LifeIndex items. createBinding finds each
 * child view by id and throws NullPointerException naming the first missing one. bindItem casts
 * the binding and item to the same branch's types, so viewType must match the items given.
 */
package app.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.IconLabelBinding;
import app.binding.IconTimeBinding;
import app.ui.handlers.ClickListener;
import app.weather.adapter.SortableBindingAdapter;
import app.weather.model.LifeIndex;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.utils.WeatherDataUtil;

public final class WeatherViewHolderFactory extends SortableBindingAdapter {
    public final int viewType;

    public WeatherViewHolderFactory(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup parent) {
        switch (this.viewType) {
            case 0:
                // attachToRoot is false, so the parent only supplies layout params and the view is
                // returned unattached.
                View v = LayoutInflater.from(context).inflate(R.layout.item_test_icon_view, parent, false);
                // id is reassigned before each lookup, so on failure it still holds the missing
                // view's id for the message.
                int id = R.id.iv_weather_icon;
                WeatherIConImageView weatherIConImageView = (WeatherIConImageView) ViewBindings.findChildViewById(v, id);
                if (weatherIConImageView != null) {
                    id = R.id.tv_weather_desc;
                    TextView textView = (TextView) ViewBindings.findChildViewById(v, id);
                    if (textView != null) {
                        return new IconTimeBinding((ConstraintLayout) v, weatherIConImageView, textView);
                    }
                }
                // getResourceName turns that id into its package:type/name form for the exception
                // text.
                String s = v.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(s));
            default:
                View v2 = LayoutInflater.from(context).inflate(R.layout.item_health_list, parent, false);
                id = R.id.iv_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(v2, id);
                if (imageView != null) {
                    id = R.id.tv_content;
                    MyMarqueeText myMarqueeText = (MyMarqueeText) ViewBindings.findChildViewById(v2, id);
                    if (myMarqueeText != null) {
                        id = R.id.tv_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(v2, id);
                        if (textView2 != null) {
                            return new IconLabelBinding((LinearLayout) v2, imageView, myMarqueeText, textView2);
                        }
                    }
                }
                String s2 = v2.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(s2));
        }
    }

    @Override
    public final void bindItem(ViewBinding binding, int index, Object item) {
        switch (this.viewType) {
            case 0:
                bind(binding, index, (String) item);
                return;
            default:
                bindLabel(binding, index, (LifeIndex) item);
                return;
        }
    }

    private static void bind(ViewBinding binding, int index, String time) {
        IconTimeBinding vb = (IconTimeBinding) binding;
        // The row index doubles as the icon code, so row 0 shows icon 0, row 1 shows icon 1, and
        // so on.
        vb.weatherIcon.setWeatherIcon(index);
        vb.textView.setText(time);
    }

    private void bindLabel(ViewBinding binding, int index, LifeIndex life) {
        IconLabelBinding vb = (IconLabelBinding) binding;
        // The background icon is chosen from the item's score through
        // WeatherDataUtil.getLifeIndexIcon.
        vb.imageView.setBackgroundResource(WeatherDataUtil.getLifeIndexIcon(life.score));
        vb.textView.setText(life.name);
        vb.marqueeText.setText(life.summary);
        // A fresh ClickListener holding this adapter, code 3, the binding and the item is set on
        // each bind, so a reused row acts on the item it now shows.
        vb.rootView.setOnClickListener(new ClickListener(this, 3, vb, life));
    }
}
