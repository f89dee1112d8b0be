/*
 * Gson TypeToken for ArrayList<_JsonIndicesBean>, used here when checking a newly downloaded
 * life-index file.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;

class IndicesListTypeToken2 extends TypeToken<ArrayList<_JsonIndicesBean>> {
    public IndicesListTypeToken2() {}
}
