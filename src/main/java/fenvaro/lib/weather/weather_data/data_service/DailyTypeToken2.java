/*
 * Subclass of Gson's TypeToken fixed to _JsonDaily, letting a JSON reader recover that type at
 * runtime.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

class DailyTypeToken2 extends TypeToken<_JsonDaily> {
    public DailyTypeToken2() {}
}
