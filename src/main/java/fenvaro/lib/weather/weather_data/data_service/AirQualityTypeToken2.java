/*
 * Gson type token whose generic superclass fixes _JsonAirQualityBean_waqi, so a JSON reader can
 * deserialize into that bean.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

class AirQualityTypeToken2 extends TypeToken<_JsonAirQualityBean_waqi> {
    public AirQualityTypeToken2() {}
}
