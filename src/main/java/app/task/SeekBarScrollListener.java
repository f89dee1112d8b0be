package app.task;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.k_2;

import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

/**
 * Updates the three seek bars of {@link SettingReadyActivity} when the page scrolls.
 */
public final class SeekBarScrollListener implements k_2 {

    public final SettingReadyActivity activity;

    public SeekBarScrollListener(SettingReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void C(NestedScrollView nestedScrollView) {
        SettingReadyActivity activity = this.activity;
        ((BubbleSeekBar) activity.umbrellaBinding.seekBar).onContainerScrolled();
        ((BubbleSeekBar) activity.coastBinding.seekBar).onContainerScrolled();
        ((BubbleSeekBar) activity.sunscreenBinding.seekBar).onContainerScrolled();
    }
}
