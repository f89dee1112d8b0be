/*
 * Handles the back, save and reset buttons of the daily weather push time screen. Save reads the
 * hour and minute from the wheels and moves a 12-hour PM pick to 24-hour form. It then either
 * sends the user to the overlay permission screen or writes the time to preferences, while reset
 * writes an empty string. Both writing paths commit, call PricingPhaseParser.scheduleDailyWeather
 * and finish the activity.
 */
package app.task;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.airquality.PricingPhaseParser;
import app.binding.WheelPickerBinding;
import app.core.IconLoader;
import app.util.WeatherUtils;

import com.fenvaro.weather.ui.activity.SettingSelectTimeActivity;

public final class SettingSelectTimeClickListener implements View.OnClickListener {
    public final int action;
    public final SettingSelectTimeActivity activity;

    public SettingSelectTimeClickListener(SettingSelectTimeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingSelectTimeActivity activity = this.activity;
        switch (this.action) {
            case 0:
                returnBack(activity);
                return;
            case 1:
                saveTime(activity);
                return;
            default:
                resetTime(activity);
                return;
        }
    }

    private static void returnBack(SettingSelectTimeActivity activity) {
        int defaultFlag = SettingSelectTimeActivity.DEFAULT_ZERO;
        activity.onBackPressed();
    }

    private static void saveTime(SettingSelectTimeActivity activity) {
        int i_SelectTime = SettingSelectTimeActivity.DEFAULT_ZERO;
        activity.getClass();
        try {
            // The picks are stored on the activity, so they remain there even when saving stops at
            // the permission step.
            activity.hourText = ((WheelPickerBinding) activity.binding).wheelSecond.getSelectedItem();
            activity.minuteText = ((WheelPickerBinding) activity.binding).wheelThird.getSelectedItem();
            // For example, wheel items "07" and "30" give "07:30".
            String time = activity.hourText + ":" + activity.minuteText;
            if (!WeatherUtils.isTimeFormat24()) {
                int hour = Integer.parseInt(activity.hourText);
                String ampm = ((WheelPickerBinding) activity.binding).wheelFirst.getSelectedItem();
                // Only PM hours below 12 move: 3 PM becomes 15 and 12 PM stays 12, while an AM
                // pick keeps its wheel hour, so 12 AM stays 12.
                if (ampm.equals("PM") && hour < 12) {
                    time = (hour + 12) + ":" + activity.minuteText;
                }
            }
            // Without the overlay permission the time is kept until the permission screen returns
            if (!Settings.canDrawOverlays(activity)) {
                activity.selectedTime = time;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // The result launcher takes over from here; this call returns without writing
                // preferences.
                activity.resultLauncher.launch(intent);
                return;
            }
            SharedPreferences prefs = IconLoader.getPreferences();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_data_daily_weather_push_hh_mm", time);
            // commit writes synchronously, so updateMelreNo below reads the new time.
            editor.commit();
            PricingPhaseParser.scheduleDailyWeather(IconLoader.context);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            activity.onBackPressed();
        }
    }

    private static void resetTime(SettingSelectTimeActivity activity) {
        int i_Reset = SettingSelectTimeActivity.DEFAULT_ZERO;
        activity.getClass();
        SharedPreferences prefs = IconLoader.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // Reset uses the same key as save and needs no overlay permission.
        editor.putString("key_data_daily_weather_push_hh_mm", "");
        editor.commit();
        PricingPhaseParser.scheduleDailyWeather(IconLoader.context);
        activity.finish();
    }
}
