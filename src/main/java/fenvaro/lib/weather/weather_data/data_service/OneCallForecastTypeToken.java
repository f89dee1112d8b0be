/*
 * Gson type token for _JsonOneCall, relying on the implicit no-argument constructor.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OneCallForecastTypeToken extends TypeToken<_JsonOneCall> { }
