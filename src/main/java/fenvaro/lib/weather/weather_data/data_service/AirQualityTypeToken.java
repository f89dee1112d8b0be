/*
 * Gson type token that lets CityDataStore read JSON into the WAQI air-quality bean
 * _JsonAirQualityBean_waqi.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

class AirQualityTypeToken extends TypeToken<_JsonAirQualityBean_waqi> {
    public AirQualityTypeToken() {}
}
