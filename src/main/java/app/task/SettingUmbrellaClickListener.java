/*
 * Toggles whether the umbrella reminder covers rain (mode 0) or snow (any other mode), only while
 * "setting_bring_umbrella" is on. A click that would turn off the last active one shows a tip
 * instead, so at least one stays set. After a real change, the stored flag, its checkbox and, if
 * the seek bar was disabled, its style are updated in that order.
 */
package app.task;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

import app.util.WeatherUtils;
import app.widget.task.AdRequestCallback;
import app.widget.task.CallbackAdapter;
import callback.SettingCallback;

public final class SettingUmbrellaClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingReadyActivity activity;

    public SettingUmbrellaClickListener(final SettingReadyActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                // The bring-umbrella flag defaults to true when never stored, so the toggle works
                // on a fresh install.
                if (WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_umbrella", true)) {
                    final boolean withRain = WeatherUtils.isUmbrellaWithRain();
                    final boolean newWithRain = !withRain;
                    // True when rain is on and snow is off, because turning rain off then would
                    // leave neither. For example, rain true and snow false shows the tip and
                    // changes nothing.
                    final boolean wouldClearBoth = withRain & !WeatherUtils.isUmbrellaWithSnow();
                    final SettingReadyActivity settingReadyActivity = this.activity;
                    if (wouldClearBoth) {
                        // Only the tip is shown, with an AdRequestCallback of code 22; the stored
                        // flag and checkbox stay as they are.
                        SettingCallback.showTip(settingReadyActivity, new AdRequestCallback(this, 22));
                        break;
                    }
                    // The preference is written before the checkbox is updated, so it already
                    // holds the new value.
                    WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_umbrella_with_rain", newWithRain);
                    ((AppCompatCheckBox) settingReadyActivity.umbrellaBinding.g).setChecked(newWithRain);
                    // A disabled seek bar is restyled with true once a condition is turned on.
                    if (!((BubbleSeekBar) settingReadyActivity.umbrellaBinding.p).isEnabled()) {
                        settingReadyActivity.updateSeekBarStyle((BubbleSeekBar) settingReadyActivity.umbrellaBinding.p, true);
                    }
                }
                break;
            }
            default: {
                if (WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_umbrella", true)) {
                    final boolean withRain = WeatherUtils.isUmbrellaWithRain();
                    final boolean withSnow = WeatherUtils.isUmbrellaWithSnow();
                    final boolean newWithSnow = !withSnow;
                    final SettingReadyActivity settingReadyActivity = this.activity;
                    // Mirror of the rain case: snow on with rain off would clear both, so the tip
                    // is shown with a CallbackAdapter of code 22.
                    if (!withRain & withSnow) {
                        SettingCallback.showTip(settingReadyActivity, new CallbackAdapter(this, 22));
                        break;
                    }
                    // The new snow flag is stored, then its checkbox and the seek bar style
                    // follow, as in the rain branch.
                    WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_umbrella_with_snow", newWithSnow);
                    ((AppCompatCheckBox) settingReadyActivity.umbrellaBinding.i).setChecked(newWithSnow);
                    if (!((BubbleSeekBar) settingReadyActivity.umbrellaBinding.p).isEnabled()) {
                        settingReadyActivity.updateSeekBarStyle((BubbleSeekBar) settingReadyActivity.umbrellaBinding.p, true);
                    }
                }
                break;
            }
        }
    }
}
