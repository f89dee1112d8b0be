/*
 * Gson TypeToken capturing ArrayList<_JsonIndicesBean> so cached life-index JSON deserializes into
 * a typed list.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;

class IndicesListTypeToken extends TypeToken<ArrayList<_JsonIndicesBean>> {
    public IndicesListTypeToken() {}
}
