/*
 * Gson TypeToken for _ApiResult_WeatherUpdate, used to validate a WorldWeatherOnline download
 * fetched over HTTP.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

class WeatherUpdateTypeToken extends TypeToken<_ApiResult_WeatherUpdate> {
    public WeatherUpdateTypeToken() {}
}
