/*
 * Gson TypeToken capturing _JsonHourly so deserialization knows the concrete target type at
 * runtime.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

class WeatherBitHourlyToken2 extends TypeToken<_JsonHourly> {
    public WeatherBitHourlyToken2() {}
}
