/*
 * Gson type token for _JsonEarthquakeList; loadCached uses it to parse the stored feed file.
 */
package fenvaro.lib.weather.weather_data.data_service;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

class EarthquakeListTypeToken extends TypeToken<_JsonEarthquakeList> {
    public EarthquakeListTypeToken() {}
}
