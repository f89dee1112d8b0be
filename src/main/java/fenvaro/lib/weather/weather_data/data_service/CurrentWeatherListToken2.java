/*
 * A second TypeToken for ArrayList of _JsonCurrentWeatherBean; Gson reads the element type from
 * this subclass.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCurrentWeatherBean;

import java.util.ArrayList;

class CurrentWeatherListToken2 extends TypeToken<ArrayList<_JsonCurrentWeatherBean>> {
}
