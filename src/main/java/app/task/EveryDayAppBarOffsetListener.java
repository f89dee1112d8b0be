/*
 * Keeps the daily detail list in step with its collapsing app bar. Each offset callback shifts the
 * list and divider down by as much as the bar scrolled up. It turns the offset into a collapse
 * fraction for the attached rows and the day adapter, and stores the fraction and offset on the
 * activity for the next call.
 */
package app.task;

import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;
import com.google.android.material.appbar.AppBarLayout;

import app.binding.AppBarPagerBinding;
import app.binding.BesizerBinding;

public final class EveryDayAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final EveryDayWeatherDetail2Activity activity;

    public EveryDayAppBarOffsetListener(EveryDayWeatherDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float fraction;
        int defaultPosition2 = EveryDayWeatherDetail2Activity.DEFAULT_INDEX;
        EveryDayWeatherDetail2Activity activity = this.activity;
        ((AppBarPagerBinding) activity.binding).recyclerView.setTranslationY(-verticalOffset);
        ((AppBarPagerBinding) activity.binding).divider.setTranslationY(-verticalOffset);
        // Collapse progress of the app bar, from 0 (expanded) to 1 (collapsed)
        if (((AppBarPagerBinding) activity.binding).appBar.getHeight() == 0 || ((AppBarPagerBinding) activity.binding).appBar.getHeight() < activity.headerHeight) {
            fraction = 0.0F;
        } else {
            // verticalOffset runs from 0 down to negative values; with a 600 px bar, a 200 px
            // header and an offset of -200, the fraction is 200 / 400 = 0.5.
            fraction = ((float) (-verticalOffset)) / ((float) (((AppBarPagerBinding) activity.binding).appBar.getHeight() - activity.headerHeight));
        }
        // Skipped when the offset hasn't changed, so repeat callbacks don't rebind each attached
        // row.
        if (activity.selectedPosition != verticalOffset) {
            for (int i = 0; i < ((AppBarPagerBinding) activity.binding).recyclerView.getChildCount(); i++) {
                BesizerBinding holder = BesizerBinding.bind(((AppBarPagerBinding) activity.binding).recyclerView.getChildAt(i));
                activity.dayAdapter.updateAlpha(holder, fraction);
            }
            activity.dayAdapter.expandFraction = fraction;
        }
        // A full refresh runs only when the bar has just returned to offset 0, or when the
        // fraction has just reached 1 from below.
        if (verticalOffset == 0 && activity.selectedPosition != verticalOffset) {
            activity.dayAdapter.notifyDataSetChanged();
        } else if (fraction >= 1.0f && activity.lastOffset < 1.0f) {
            activity.dayAdapter.notifyDataSetChanged();
        }
        // selectedPosition holds the last raw offset here, not a list position.
        activity.lastOffset = fraction;
        activity.selectedPosition = verticalOffset;
    }
}
