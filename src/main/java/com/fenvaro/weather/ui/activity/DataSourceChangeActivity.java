/*
 * Looks up the city whose id is WeatherApplication.cachedVersionCode and closes the screen if none
 * is found. Otherwise it titles the screen with the city's name and styles the data-source layout
 * with fixed drawables and colours. It attaches a load listener built on that city and a change
 * listener, then binds the layout to the same id. onDataSourceChanged only clears the shared
 * changingDataSourceForCurrentCity flag.
 */
package com.fenvaro.weather.ui.activity;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.DataSourceBinding;
import app.task.WeatherDataHolder;
import app.util.WeatherUtils;
import app.widget.task.AdRequestCallback;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

public class DataSourceChangeActivity extends BaseActivity<DataSourceBinding> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {

        // The same id is used here for the lookup and again at the end for bindWeatherData, so
        // both refer to the same city.
        City city = WeatherDataManager.findCityById(WeatherApplication.cachedVersionCode);
        if (city == null) {
            // Returning right after finish keeps the code below from reading fields of a null
            // city.
            finish();
            return;
        }

        binding.titleView.setTitle(city.cityData.displayName);
        binding.dataSourceLayout.setBackGround(R.drawable.shape_rect_purple_7968e7_r12,
                R.drawable.shape_rect_white_14ffffff_r15,
                R.drawable.ic_baseline_check_circle_24,
                R.drawable.ic_baseline_unchecked_circle_24,
                R.color.white_FFFFFF,
                R.drawable.selector_btn_gold_r30);
        // Listeners are set before bindWeatherData so they are in place when binding starts.
        binding.dataSourceLayout.setIOnLoadDataListener(new WeatherDataHolder(city));
        binding.dataSourceLayout.setIOnDataSourceChangeListener(new AdRequestCallback(this, 25));
        binding.dataSourceLayout.bindWeatherData(WeatherApplication.cachedVersionCode);
    }

    public void onDataSourceChanged(int page, String dataSource) {
        // Both arguments are ignored; the method only resets the shared flag when it is set.
        if (WeatherUtils.changingDataSourceForCurrentCity) {
            WeatherUtils.changingDataSourceForCurrentCity = false;
        }
    }

    @Override
    public final void observeRecreateEvent() {

    }

    @Override
    public final @NonNull
    ViewBinding createViewBinding() {
        return DataSourceBinding.inflate(getLayoutInflater());
    }
}
