package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

/**
 * One radar type item of the GoWeather map settings panel (temperature, wind, rain, ...): the
 * clickable container, the type icon, its label and the indicator background shown while the type
 * is the current layer.
 */
public final class CityTipsBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final Object icon;
    public final Object label;
    public final Object indicator;

    public CityTipsBinding(ConstraintLayout container, View icon, View label, View indicator) {
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.indicator = indicator;
    }

    /**
     * Binds an item view; a missing child fails at once with the resource name of its id.
     */
    public static CityTipsBinding bind(View view) {
        int id = R.id.base_radar_map_type_iv_icon;
        View icon = y_2.f(id, view);
        if (icon != null) {
            id = R.id.base_radar_map_type_tv_type;
            View label = y_2.f(id, view);
            if (label != null) {
                id = R.id.base_radar_map_type_iv_bg;
                View indicator = y_2.f(id, view);
                if (indicator != null) {
                    return new CityTipsBinding((ConstraintLayout) view, icon, label, indicator);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return container;
    }
}
