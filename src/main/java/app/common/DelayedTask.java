package app.common;

import app.binding.HomeDrawerBinding;
import app.fragment.internal.DispatchRunnable;
import app.task.MainObserver;

import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

/**
 * Runnable posted with a delay; kind picks the action and the type of the target.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 21: {
                // 21: the reminder settings page has had its first layout; the three seek bars
                // place their bubbles as after a scroll.
                SettingReadyActivity activity = (SettingReadyActivity) target;
                if (activity.isFinishing()) return;
                ((BubbleSeekBar) activity.umbrellaBinding.p).onContainerScrolled();
                ((BubbleSeekBar) activity.coastBinding.f).onContainerScrolled();
                ((BubbleSeekBar) activity.sunscreenBinding.primary).onContainerScrolled();
                break;
            }
            case 22:
                // 22: the share card is drawn into a picture and handed to the share sheet.
                new DispatchRunnable(target, 22).run();
                break;
            default: {
                // 20: the background type changed; the current city's page background is applied
                // again.
                MainActivity activity = ((MainObserver) target).activity;
                if (activity.isFinishing()) return;
                activity.updateCityAt(((HomeDrawerBinding) activity.binding).viewPager.getCurrentItem());
                break;
            }
        }
    }
}
