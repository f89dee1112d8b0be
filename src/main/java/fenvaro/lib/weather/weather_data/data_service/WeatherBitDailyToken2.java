/*
 * Another Gson TypeToken for _JsonDaily, giving the reader its exact target type.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;

class WeatherBitDailyToken2 extends TypeToken<_JsonDaily> {
    public WeatherBitDailyToken2() {}
}
