package app.weather.detail;

import android.os.Handler;
import android.util.Log;

import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout;

import weather.tasks.MultiTaskRunnable;
import app.widget.WidgetBootstrap;
import app.widget2.BaseWidget;

import fenvaro.lib.weather.weather_data.CityManager;
import fenvaro.lib.weather.weather_data.CityWeather;
import fenvaro.lib.weather.weather_data.DataChangeListener;

import java.util.HashSet;

/**
 * Data listener whose callbackType chooses how target is cast and updated: 0 for a
 * WeatherCardDelegate, 1 for the widget updater, anything else for a
 * DataSourceWithWeatherInfoLayout.
 */
public final class WeatherDataCallback implements DataChangeListener {
    public final int callbackType;
    public final Object target;

    public WeatherDataCallback(Object target, int callbackType) {
        this.callbackType = callbackType;
        this.target = target;
    }

    private final void handleFlags(int flags, boolean isAdd) {}

    @Override
    public final void onDataChanged(int flags, boolean isAdd) {
        Object localObject = this.target;
        switch (callbackType) {
            // Type 0 ignores data changes and reacts only to removals.
            case 0:
                break;
            case 1:
                {
                    // Without the updater's flag bit the change is ignored and no follow-up task
                    // is posted.
                    if ((flags & androidx.work.impl.model.e.g) == 0) {
                        break;
                    }
                    androidx.work.impl.model.e updater = (androidx.work.impl.model.e) localObject;
                    CityWeather cityWeather = (CityWeather) updater.d;
                    // A null or deleted city skips the failure record, but the follow-up task is
                    // still posted.
                    if (cityWeather != null && !cityWeather.isDeleted()) {
                        int cityId = ((CityWeather) updater.d).cityInfo.cityId;
                        HashSet cityIds = WidgetBootstrap.cityIds;
                        // On change the city's update result is recorded as failed; onDataRemoved
                        // records it as succeeded.
                        BaseWidget.setCityUpdateResult(cityId, false);
                        Log.i("AppWidgetUpdateUtil",
                                "updateWeatherDataType: cityId fail = "
                                + ((CityWeather) updater.d).cityInfo.cityId);
                    }
                    // The follow-up task on the updater runs one second later on the current
                    // thread's looper.
                    new Handler().postDelayed(new MultiTaskRunnable(updater, 8), 1000L);
                    break;
                }
            default:
                // Bit 0x200 moves the layout to state 2 here and to state 3 in onDataRemoved, both
                // reusing its current data.
                if ((flags & 0x200) != 0) {
                    DataSourceWithWeatherInfoLayout layout = (DataSourceWithWeatherInfoLayout) localObject;
                    layout.updateState(2, layout.data);
                }
                return;
        }
    }

    @Override
    public final void onDataRemoved(int flags)
    {
        Object localObject = this.target;
        switch (callbackType) {
            case 0:
                if ((flags & 0x40) != 0) {
                    WeatherCardDelegate delegate = (WeatherCardDelegate) localObject;
                    // Reloads the card from CityManager by its own city id, which may be null if
                    // that city is gone.
                    delegate.setWeatherData(CityManager.findCityById(delegate.cityWeather.cityInfo.cityId));
                }
                return;
            case 1:
                if ((flags & androidx.work.impl.model.e.g) != 0) {
                    androidx.work.impl.model.e updater = (androidx.work.impl.model.e) localObject;
                    CityWeather cityWeather = (CityWeather) updater.d;
                    // The success is only recorded for a city that still exists and is not
                    // deleted.
                    if (cityWeather != null && !cityWeather.isDeleted()) {
                        int cityId = ((CityWeather) updater.d).cityInfo.cityId;
                        HashSet cityIds = WidgetBootstrap.cityIds;
                        BaseWidget.setCityUpdateResult(cityId, true);
                        Log.i("AppWidgetUpdateUtil",
                                "updateWeatherDataType: cityId succ = "
                                + ((CityWeather) updater.d).cityInfo.cityId);
                    }
                    new Handler().postDelayed(new MultiTaskRunnable(updater, 8), 1000L);
                }
                return;
            default:
                if ((flags & 0x200) != 0) {
                    DataSourceWithWeatherInfoLayout layout = (DataSourceWithWeatherInfoLayout) localObject;
                    layout.updateState(3, layout.data);
                }
                return;
        }
    }
}
