/*
 * Gson TypeToken for _ApiResult_WeatherUpdate, used when loading the cached WorldWeatherOnline
 * forecast and its backup.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

class WeatherUpdateTypeToken2 extends TypeToken<_ApiResult_WeatherUpdate> {
    public WeatherUpdateTypeToken2() {}
}
