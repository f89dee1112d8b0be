/*
 * Gson TypeToken capturing ArrayList<_JsonAlertBean> so cached alert JSON deserializes into a
 * typed list.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;

import java.util.ArrayList;

class AlertListTypeToken extends TypeToken<ArrayList<_JsonAlertBean>> {
    public AlertListTypeToken() {}
}
