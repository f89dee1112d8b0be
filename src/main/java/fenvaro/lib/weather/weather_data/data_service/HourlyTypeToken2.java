/*
 * Subclass of Gson's TypeToken bound to _JsonHourly, capturing that type for deserialization.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

class HourlyTypeToken2 extends TypeToken<_JsonHourly> {
    public HourlyTypeToken2() {}
}
