/*
 * The same TypeToken for ArrayList of _JsonHourWeatherBean, used by downloadHourly72 to parse and
 * check a freshly downloaded file.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import java.util.ArrayList;

class HourWeatherListToken2 extends TypeToken<ArrayList<_JsonHourWeatherBean>> {
    public HourWeatherListToken2() {}
}
