/*
 * Exposes the three views of a hot-city row as fields, so callers set the city texts without
 * lookups; the binding creates no views and only keeps the ones it is given.
 */
package h4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one hot-city row (base_cp_empty_city_hot_item): the city name and its area/region line.
 */
public final class HotCityItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvCityMoreInfo;
    public final TextView tvCityName;

    public HotCityItemBinding(LinearLayout rootView, TextView tvCityMoreInfo, TextView tvCityName) {
        this.rootView = rootView;
        this.tvCityMoreInfo = tvCityMoreInfo;
        this.tvCityName = tvCityName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
