/*
 * Gson type token that lets CityDataStore read JSON as an AccuWeather _JsonCityBean.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

class CityBeanTypeToken extends TypeToken<_JsonCityBean> {
    public CityBeanTypeToken() {}
}
