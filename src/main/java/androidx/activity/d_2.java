package androidx.activity;

import app.binding.WheelPickerBinding;
import app.guide.GuideLocationHelper;
import app.location.WeatherLocator;

import com.fenvaro.weather.ui.activity.SettingSelectTimeActivity;

/**
 * The app's merged runnables under the name their callers use. Kind 10: the daily-push time picker
 * (SettingSelectTimeActivity), posted to its hour wheel, scrolls the three wheels to their selected
 * items once they are laid out. Kind 14: the guide's
 * locating timeout (GuideLocationHelper.timeoutTask, posted 40 s after locating starts). It stops
 * locating and tells the pending request that locating failed, so the user may try again.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            WheelPickerBinding binding = (WheelPickerBinding) ((SettingSelectTimeActivity) target).binding;
            binding.wheelFirst.setSelection(binding.wheelFirst.getSelectedIndex());
            binding.wheelSecond.setSelection(binding.wheelSecond.getSelectedIndex());
            binding.wheelThird.setSelection(binding.wheelThird.getSelectedIndex());
            return;
        }
        GuideLocationHelper helper = (GuideLocationHelper) target;
        WeatherLocator.reset();
        if (helper.workSpec != null) {
            helper.workSpec.accept(4);
        }
    }
}
