/*
 * Dialog fragment offering three weather types: overview, hourly and daily. onCreateView inflates
 * the layout, looks up the three text views and wraps them in a binding. It then attaches a
 * WeatherTypeClickListener to each view and tints the row that matches weatherType. onStart makes
 * the window background transparent and lets a touch outside cancel the dialog. The caller sets
 * listener and weatherType before showing it.
 */
package app.weather.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.SafeDialogFragment;
import app.ids.ColorResources;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import bindings.DialogWeatherTypeSelectBinding;

import app.dispatch.DialogHolder;

import kotlin.collections.y_2;

public class WeatherTypeDialog extends SafeDialogFragment {
    /**
     * Receives the selected type; when it is null, row clicks do nothing.
     */
    public DialogHolder listener;
    public DialogWeatherTypeSelectBinding viewBinding;
    /**
     * 1 is overview, 2 is hourly and 3 is daily; any other value leaves every row untinted. It
     * must be set before onCreateView runs to have an effect.
     */
    public int weatherType;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(LayoutIds.com_dialog_datasource_weather_type_select, container, false);
        int i = ViewIds.tv_daily;
        // Each lookup stores its id in i first, so the exception at the end can name whichever
        // required view was missing.
        TextView textView = (TextView) y_2.f(i, inflate);
        if (textView != null) {
            i = ViewIds.tv_hour;
            TextView textView2 = (TextView) y_2.f(i, inflate);
            if (textView2 != null) {
                i = ViewIds.tv_overview;
                TextView textView3 = (TextView) y_2.f(i, inflate);
                if (textView3 != null) {
                    this.viewBinding = new DialogWeatherTypeSelectBinding((ConstraintLayout) inflate, textView, textView2, textView3);
                    // The modes here set the reported codes: overview uses mode 0 and reports 1,
                    // hourly uses mode 1 and reports 2, and daily uses mode 2 and reports 3.
                    textView3.setOnClickListener(new WeatherTypeClickListener(this, 0));
                    this.viewBinding.tvHour.setOnClickListener(new WeatherTypeClickListener(this, 1));
                    this.viewBinding.tvDaily.setOnClickListener(new WeatherTypeClickListener(this, 2));
                    int i2 = this.weatherType;
                    if (i2 == 1) {
                        this.viewBinding.tvOverview.setTextColor(getResources().getColor(ColorResources.blue_4FB6F0));
                    } else if (i2 == 2) {
                        this.viewBinding.tvHour.setTextColor(getResources().getColor(ColorResources.blue_4FB6F0));
                    } else if (i2 == 3) {
                        this.viewBinding.tvDaily.setTextColor(getResources().getColor(ColorResources.blue_4FB6F0));
                    }
                    return this.viewBinding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Re-applies the current window attributes unchanged, then replaces the background with a
        // transparent ColorDrawable so only the layout's own background shows.
        window.setAttributes(window.getAttributes());
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().setWindowAnimations(com.fenvaro.weather.R.style.dialog_item_loadding_enter_anim_style);
    }
}
