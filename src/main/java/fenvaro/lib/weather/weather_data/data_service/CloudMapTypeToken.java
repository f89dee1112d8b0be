/*
 * Gson type token for _JsonCloudMapBean, used by AccuCloudMapSource.loadCached to read the cached
 * map.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

class CloudMapTypeToken extends TypeToken<_JsonCloudMapBean> {
    public CloudMapTypeToken() {}
}
