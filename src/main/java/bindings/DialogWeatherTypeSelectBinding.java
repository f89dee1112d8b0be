/*
 * Holds the root and the three choice texts of the weather type dialog as they are passed in, and
 * getRoot returns that root.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of com_dialog_datasource_weather_type_select: the daily, hourly and overview choices.
 */
public final class DialogWeatherTypeSelectBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvDaily;
    public final TextView tvHour;
    public final TextView tvOverview;

    /**
     * Keeps the given views with no lookup or null check, so the caller must pass views it has
     * already found.
     */
    public DialogWeatherTypeSelectBinding(ConstraintLayout root, TextView tvDaily, TextView tvHour, TextView tvOverview) {
        this.root = root;
        this.tvDaily = tvDaily;
        this.tvHour = tvHour;
        this.tvOverview = tvOverview;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
