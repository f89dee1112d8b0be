/*
 * Gson type token for reading OpenWeather hourly forecast JSON into _JsonHourly.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

class HourlyTypeToken extends TypeToken<_JsonHourly> {
    public HourlyTypeToken() {}
}
