/*
 * Gson TypeToken capturing _ApiResult_WeatherUpdate, so a JSON reader can deserialize into that
 * exact type at runtime.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

class WeatherUpdateToken extends TypeToken<_ApiResult_WeatherUpdate> {
    public WeatherUpdateToken() {}
}
