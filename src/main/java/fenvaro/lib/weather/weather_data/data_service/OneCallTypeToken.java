/*
 * Gson type token for reading OpenWeather one-call JSON into _JsonOneCall.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OneCallTypeToken extends TypeToken<_JsonOneCall> {
    public OneCallTypeToken() {}
}
