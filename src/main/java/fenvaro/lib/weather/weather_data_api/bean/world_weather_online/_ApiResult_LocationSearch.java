package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/** WorldWeatherOnline's location search answer. */
public final class _ApiResult_LocationSearch {
    public _SearchApi search_api;

    public static final class _SearchApi {
        public List<_Result> result;
    }

    public static final class _Result {
        public List<_Value> areaName;
        public List<_Value> region;
        public List<_Value> country;
        public String latitude;
        public String longitude;
        public _TimeZone timezone;
    }

    public static final class _TimeZone {
        public String offset;
        public String zone;
    }
}
