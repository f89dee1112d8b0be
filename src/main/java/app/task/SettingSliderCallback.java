/*
 * Drives the three reminder seek bars: onProgressChanged rewrites the value label while dragging,
 * and onProgressUpdate stores the value under a per-bar key. The coast bar is shown in the current
 * temperature unit but always stored in Celsius, so the two methods share that unit rule.
 */
package app.task;

import android.widget.TextView;

import com.fenvaro.weather.ui.activity.SettingReadyActivity;

import java.util.Locale;

import app.util.WeatherUtils;
import app.bubble.ProgressListener;

/**
 * Progress text and save callbacks for the sunscreen / umbrella / coast seek bars
 * of {@link SettingReadyActivity}.
 */
public final class SettingSliderCallback implements ProgressListener {

    // 0 = sunscreen, 1 = umbrella, other = coast
    public final int mode;
    public final SettingReadyActivity activity;

    public SettingSliderCallback(final SettingReadyActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(int progress) {
        switch (mode) {
            // The sunscreen label is "Lv" plus the progress, for example 3 gives "Lv3".
            case 0: {
                ((TextView) activity.sunscreenBinding.secondary).setText("Lv" + progress);
                break;
            }
            case 1: {
                final TextView valueText = (TextView) activity.umbrellaBinding.d_3;
                final Locale locale = Locale.US;
                // The umbrella label is a percentage, for example 40 gives "40%".
                valueText.setText(progress + "%");
                break;
            }
            default: {
                // Unit 0 gives a "C" suffix and any other unit "F", for example 25 in unit 0 gives
                // "25°C".
                final String s = WeatherUtils.getTemperatureUnit() == 0 ? "C" : "F";
                ((TextView) activity.coastBinding.g).setText(String.format(Locale.US, "%d\u00b0".concat(s), Integer.valueOf(progress)));
                break;
            }
        }
    }

    @Override
    public final void onProgressUpdate(int progress) {
        switch (mode) {
            case 0: {
                // Sunscreen and umbrella values are stored as plain ints under their own keys.
                WeatherUtils.putCachedInt(WeatherUtils.application, progress, "setting_sunscreen_prob");
                break;
            }
            case 1: {
                WeatherUtils.putCachedInt(WeatherUtils.application, progress, "setting_umbrella_prob");
                break;
            }
            default: {
                // The stored coast value is Celsius. In the other unit, it is converted with (p -
                // 32) / 1.8, for example 77 gives 25.0.
                if (WeatherUtils.getTemperatureUnit() == 0) {
                    WeatherUtils.putCachedFloat(WeatherUtils.application, "setting_coast_prob", progress);
                }
                else {
                    WeatherUtils.putCachedFloat(WeatherUtils.application, "setting_coast_prob", (progress - 32.0f) / 1.8f);
                }
                break;
            }
        }
    }
}
