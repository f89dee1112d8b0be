/*
 * Gson type token fixing the type argument to _JsonHourly, so JSON can be read into that bean.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

class HourlyForecastTypeToken extends TypeToken<_JsonHourly> {
    public HourlyForecastTypeToken() {}
}
