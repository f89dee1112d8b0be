/*
 * Gson TypeToken for _Json10DayWeatherBean, given to CityDataStore by loadDailyCache when it reads
 * the daily10 files.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;

class TenDayWeatherToken extends TypeToken<_Json10DayWeatherBean> {
    public TenDayWeatherToken() {}
}
