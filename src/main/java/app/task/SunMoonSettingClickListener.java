/*
 * Switches the sun-moon setting between its two displays: code 0 stores false under
 * "setting_priority_show_sun_rise" and shows moon times, and any other code stores true and shows
 * sun times.
 */
package app.task;

import android.view.View;

import com.fenvaro.weather.ui.activity.SettingSunMoonActivity;

import app.util.WeatherUtils;

public final class SunMoonSettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingSunMoonActivity activity;

    public SunMoonSettingClickListener(SettingSunMoonActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingSunMoonActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int defaultIndex = SettingSunMoonActivity.DEFAULT_ZERO;
                activity.getClass();
                // The preference is written before the view changes, so the stored choice matches
                // what the screen then shows.
                WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_priority_show_sun_rise", false);
                activity.showMoonTimes();
                return;
            default:
                int defaultIndex1 = SettingSunMoonActivity.DEFAULT_ZERO;
                activity.getClass();
                WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_priority_show_sun_rise", true);
                activity.showSunTimes();
                return;
        }
    }
}
