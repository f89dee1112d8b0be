package app.task;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.k_2;

import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

/**
 * Updates the three seek bars of {@link SettingReadyActivity} when the page scrolls.
 */
public final class SeekBarScrollListener implements NestedScrollView.OnScrollChangeListener, k_2 {

    public final SettingReadyActivity activity;

    public SeekBarScrollListener(SettingReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SettingReadyActivity activity = this.activity;
        ((BubbleSeekBar) activity.umbrellaBinding.p).onContainerScrolled();
        ((BubbleSeekBar) activity.coastBinding.f).onContainerScrolled();
        ((BubbleSeekBar) activity.sunscreenBinding.primary).onContainerScrolled();
    }

    /** Told by MyNestScrollView on every scroll change; the seek bars are updated the same way. */
    @Override
    public void C(NestedScrollView v) {
        onScrollChange(v, v.getScrollX(), v.getScrollY(), v.getScrollX(), v.getScrollY());
    }
}
