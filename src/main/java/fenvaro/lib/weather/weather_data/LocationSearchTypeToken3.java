/*
 * A third TypeToken subclass over _ApiResult_LocationSearch, giving Gson the result type to
 * deserialize the location-search JSON into.
 */
package fenvaro.lib.weather.weather_data;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

class LocationSearchTypeToken3 extends TypeToken<_ApiResult_LocationSearch> {
    public LocationSearchTypeToken3() {}
}
