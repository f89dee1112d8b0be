/*
 * Keeps the hourly detail screen in step with its collapsing app bar. Each offset callback shifts
 * the container down as the bar scrolls up and moves viewSecond by the raw offset. It turns the
 * offset into a collapse fraction for the attached hour rows and the hour adapter, and stores the
 * fraction and offset on the activity for the next call.
 */
package app.task;

import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;
import com.google.android.material.appbar.AppBarLayout;

import app.binding.TabPagerBinding;
import app.binding.WeatherHourBinding;

public final class HourlyAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final EveryHourWeatherDetailActivity activity;

    public HourlyAppBarOffsetListener(EveryHourWeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        float fraction;
        int defaultIndex = EveryHourWeatherDetailActivity.DEFAULT_INDEX;
        EveryHourWeatherDetailActivity activity = this.activity;
        ((TabPagerBinding) activity.binding).container.setTranslationY(-offset);
        // Collapse progress of the app bar, from 0 (expanded) to 1 (collapsed)
        if (((TabPagerBinding) activity.binding).appBar.getHeight() == 0 || ((TabPagerBinding) activity.binding).appBar.getHeight() < activity.headerHeight) {
            fraction = 0.0f;
        } else {
            // With a 500 px bar, a 100 px header and an offset of -100, the fraction is 100 / 400
            // = 0.25.
            fraction = ((float) (-offset)) / ((float) (((TabPagerBinding) activity.binding).appBar.getHeight() - activity.headerHeight));
        }
        if (activity.selectedPosition != offset) {
            for (int i = 0; i < ((TabPagerBinding) activity.binding).recyclerView.getChildCount(); i++) {
                WeatherHourBinding holder = WeatherHourBinding.bind(((TabPagerBinding) activity.binding).recyclerView.getChildAt(i));
                activity.hourAdapter.updateAlpha(holder, fraction);
            }
            activity.hourAdapter.expandFraction = fraction;
        }
        ((TabPagerBinding) activity.binding).viewSecond.setTranslationY(offset);
        if (offset == 0 && activity.selectedPosition != offset) {
            activity.hourAdapter.notifyDataSetChanged();
        } else if (fraction > 0.99f && activity.scrollOffset <= 0.99f) {
            activity.hourAdapter.notifyDataSetChanged();
        }
        activity.scrollOffset = fraction;
        activity.selectedPosition = offset;
    }
}
