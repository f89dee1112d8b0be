package app.presenter;

import app.holder.ValueHolder;
import app.tab.TabItem;
import app.util.WeatherUtils;
import fenvaro.lib.weather.weather_data.City;

import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public final class EveryHourTabPresenter extends ValueHolder {
    public EveryHourWeatherDetailActivity activity;
    public List hourlyList;
    public ArrayList tabRanges;

    public EveryHourTabPresenter(Object obj, int type) {
        super(obj, type);
    }

    @Override
    public final void refresh() {
    }

    /**
     * Selects the tab whose range holds currentHour, assuming ranges are sorted by ascending
     * startHour. Nothing happens if either list is empty. Example: starts 0, 6, 12, 18 and hour 14
     * pick the third range's tabIndex; an hour before the first start falls back to tab 0.
     */
    public final void selectHourTab(int currentHour) {
        if (WeatherUtils.isListEmpty(hourlyList) || WeatherUtils.isListEmpty(tabRanges)) {
            return;
        }


        int proTab = 0;
        int size = tabRanges.size();

        // find the range whose start hour is the last one not after currentHour
        int index = 0;
        while (true) {
            if (index >= size) {
                proTab = 0;
                break;
            }

            TabItem range = (TabItem) tabRanges.get(index);
            Object obj = null;
            if (index < size - 1) {
                obj = tabRanges.get(index + 1);
            }

            if (currentHour >= range.index && obj != null && currentHour < ((TabItem) obj).index) {
                proTab = range.tabIndex;
                break;
            }
            // The last range has no upper bound.
            if (index == size - 1 && currentHour >= range.index) {
                proTab = range.tabIndex;
                break;
            }
            index++;
        }

        // getTabAt returns null for an index outside the tabs, so no tab is selected then.
        TabLayout.Tab tab = activity.binding.tabLayout.getTabAt(proTab);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * With no hourly data: asks the current city for a fresh hourly and daily update (type 8) from
     * the network. False when there is no city or no network, so the request could not start.
     */
    public final boolean requestData() {
        City city = activity.weatherData;
        if (city == null || !WeatherUtils.isNetworkConnected(activity)) {
            return false;
        }
        city.setRequestState(new int[]{}, 8, true);
        return true;
    }
}
