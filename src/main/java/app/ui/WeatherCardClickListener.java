/*
 * Click handler on the daily detail screen with two behaviours, chosen by the action given at
 * construction. Action 0 refreshes the header from the fragment's current dailyItem. Any other
 * action restyles the two tabs and rebuilds the indicator tiles from the item's secondaryItems. It
 * then sets the icon and binds the night info. Both paths end by replaying the layout animation of
 * llDayInfo, so its children animate in after the content has changed.
 */
package app.ui;

import android.view.View;

import app.binding.DailyDetailBinding;
import app.weather.model.DailyForecast;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherDataUtil;

import java.util.ArrayList;

public final class WeatherCardClickListener implements View.OnClickListener {
    public final int action;
    public final DailyDetailFragment host;

    public WeatherCardClickListener(DailyDetailFragment dailyDetailFragment, int action) {
        this.action = action;
        this.host = dailyDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        DailyDetailFragment dailyDetailFragment = this.host;
        switch (this.action) {
            // 0 selects the header refresh, and every other value selects the night tab path; both
            // use the item current at click time.
            case 0:
                DailyForecast item = dailyDetailFragment.dailyItem;
                dailyDetailFragment.updateHeader(item);
                ((DailyDetailBinding) dailyDetailFragment.presenter).llDayInfo.scheduleLayoutAnimation();
                return;
            default:
                // Highlight the night tab and show the night details
                DailyForecast item2 = dailyDetailFragment.dailyItem;
                ((DailyDetailBinding) dailyDetailFragment.presenter).tvDayLight.setTextColor(dailyDetailFragment.getResources().getColor(R.color.white_80FFFFFF));
                ((DailyDetailBinding) dailyDetailFragment.presenter).tvDayNight.setTextColor(dailyDetailFragment.getResources().getColor(R.color.white_FFFFFF));
                ((DailyDetailBinding) dailyDetailFragment.presenter).lineDayLight.setVisibility(View.INVISIBLE);
                ((DailyDetailBinding) dailyDetailFragment.presenter).lineDayNight.setVisibility(View.VISIBLE);
                // secondaryItems is first copied into a new ArrayList, so buildTileList is handed
                // that copy rather than the item's own collection.
                ArrayList secondaryItems = WeatherDataUtil.buildTileList(new ArrayList<>(item2.secondaryItems));
                ((DailyDetailBinding) dailyDetailFragment.presenter).indicatorsDetail.setIndicators(secondaryItems);
                ((DailyDetailBinding) dailyDetailFragment.presenter).ivDayIconLight.setWeatherIcon(item2.windDirection);
                dailyDetailFragment.bindNightInfo(item2);
                ((DailyDetailBinding) dailyDetailFragment.presenter).llDayInfo.scheduleLayoutAnimation();
                return;
        }
    }
}
