/*
 * Gson TypeToken for _ApiResult_WeatherUpdate, used to validate a download fetched through the Api
 * client.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

class WeatherUpdateTypeToken3 extends TypeToken<_ApiResult_WeatherUpdate> {
}
