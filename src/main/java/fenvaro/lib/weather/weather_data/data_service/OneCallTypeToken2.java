/*
 * Gson TypeToken capturing the _JsonOneCall type for deserializing JSON of that shape.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OneCallTypeToken2 extends TypeToken<_JsonOneCall> {
    public OneCallTypeToken2() {}
}
