/*
 * Gson TypeToken subclass that keeps the full ArrayList<_JsonCityBean> type available at runtime
 * despite erasure.
 */
package fenvaro.lib.weather.weather_data;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import java.util.ArrayList;

class CityListTypeToken extends TypeToken<ArrayList<_JsonCityBean>> {
    public CityListTypeToken() {
    }
}
