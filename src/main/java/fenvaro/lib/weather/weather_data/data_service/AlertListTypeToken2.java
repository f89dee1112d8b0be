/*
 * Gson TypeToken for ArrayList<_JsonAlertBean>, used here when parsing a freshly downloaded alert
 * file.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;

import java.util.ArrayList;

class AlertListTypeToken2 extends TypeToken<ArrayList<_JsonAlertBean>> {
    public AlertListTypeToken2() {}
}
