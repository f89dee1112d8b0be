/*
 * Shared base for the AccuWeather sources: a city needs refreshing when it has no accuWeatherKey,
 * each city's AccuWeather files live under a per-city cache path, and cache supplies the request
 * language.
 */
package fenvaro.lib.weather.weather_data.data_service;

import android.text.TextUtils;

import app.weather.model.CityData;
import config.ApiConfigImpl;
import app.airquality.TypedItem;

public abstract class AccuBaseSource extends AccuCityKeyFetcher {
    public final ApiConfigImpl cache = new ApiConfigImpl(0);

    @Override
    public final boolean isRefreshRequired(CityData cityData) {
        return cityData == null || TextUtils.isEmpty(cityData.accuWeatherKey);
    }

    public final String getCacheDir(CityData cityData) {
        return TypedItem.cityCachePath(cityData.cityKey, "AccuWeather");
    }
}
