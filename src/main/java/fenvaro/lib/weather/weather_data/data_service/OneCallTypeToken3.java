/*
 * Gson type token bound to _JsonOneCall, with an explicit public no-argument constructor.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OneCallTypeToken3 extends TypeToken<_JsonOneCall> {
    public OneCallTypeToken3() {}
}
