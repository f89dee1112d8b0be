/*
 * Reacts to city weather data events for one of three kinds of target, chosen by callbackType. For
 * type 1, when the flags carry e.g, the City in the target's d, if present and not deleted, is
 * refreshed through BaseWidget.refreshCity, with false on a change and true on a removal, and a
 * MultiTaskRunnable for the target is then posted to run one second later. For other types except
 * 0, bit 0x200 makes the layout update its data sources, with code 2 on a change or 3 on a
 * removal. Type 0 acts only on removal, when bit 0x40 is set.
 */
package app.weather.detail;

import android.os.Handler;
import android.util.Log;

import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout;

import weather.tasks.MultiTaskRunnable;
import app.widget.WidgetBootstrap;
import app.widget2.BaseWidget;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CityDataListener;

import java.util.HashSet;

/**
 * Data listener whose callbackType chooses how target is cast and updated: 0 for a
 * WeatherCardHolder, 1 for the widget updater, anything else for a
 * DataSourceWithWeatherInfoLayout.
 */
public final class WeatherDataCallback implements CityDataListener {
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
            case 0:
                break;
            case 1:
                {
                    // Without the e.g bit the change is ignored and nothing is scheduled.
                    if ((flags & androidx.work.impl.model.e.g) == 0) {
                        break;
                    }
                    androidx.work.impl.model.e updater = (androidx.work.impl.model.e) localObject;
                    City cityWeather = (City) updater.d;
                    // A missing or deleted city skips the refresh, but the delayed runnable below
                    // is still posted.
                    if (cityWeather != null && !cityWeather.isDeleted()) {
                        int cityId = ((City) updater.d).cityData.cityId;
                        HashSet cityIds = WidgetBootstrap.widgetEntries;
                        BaseWidget.refreshCity(cityId, false);
                        Log.i("AppWidgetUpdateUtil",
                                "updateWeatherDataType: cityId fail = "
                                + ((City) updater.d).cityData.cityId);
                    }
                    // new Handler() binds to the calling thread's Looper, so this callback must
                    // run on a thread that has one; the runnable built with code 8 runs after 1000
                    // ms.
                    new Handler().postDelayed(new MultiTaskRunnable(updater, 8), 1000L);
                    break;
                }
            default:
                // Only bit 0x200 matters here; code 2 and the layout's own weatherData are passed
                // back to it.
                if ((flags & 0x200) != 0) {
                    DataSourceWithWeatherInfoLayout layout = (DataSourceWithWeatherInfoLayout) localObject;
                    layout.updateDataSources(2, layout.weatherData);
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
                // Bit 0x40 triggers an air-quality rebind; other removals leave the card
                // unchanged.
                if ((flags & 0x40) != 0) {
                    WeatherCardHolder delegate = (WeatherCardHolder) localObject;
                    // Reloads the card from WeatherDataManager by its own city id, which may be null if
                    // that city is gone.
                    delegate.bindAirQuality(WeatherDataManager.findCityById(delegate.city.cityData.cityId));
                }
                return;
            case 1:
                if ((flags & androidx.work.impl.model.e.g) != 0) {
                    androidx.work.impl.model.e updater = (androidx.work.impl.model.e) localObject;
                    City cityWeather = (City) updater.d;
                    if (cityWeather != null && !cityWeather.isDeleted()) {
                        int cityId = ((City) updater.d).cityData.cityId;
                        HashSet cityIds = WidgetBootstrap.widgetEntries;
                        // Passing true here instead of false is the only difference from the
                        // refresh in onDataChanged, apart from the log text.
                        BaseWidget.refreshCity(cityId, true);
                        Log.i("AppWidgetUpdateUtil",
                                "updateWeatherDataType: cityId succ = "
                                + ((City) updater.d).cityData.cityId);
                    }
                    new Handler().postDelayed(new MultiTaskRunnable(updater, 8), 1000L);
                }
                return;
            default:
                if ((flags & 0x200) != 0) {
                    DataSourceWithWeatherInfoLayout layout = (DataSourceWithWeatherInfoLayout) localObject;
                    // A removal passes code 3 where a change passes 2.
                    layout.updateDataSources(3, layout.weatherData);
                }
                return;
        }
    }
}
