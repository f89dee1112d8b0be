package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

/** WorldWeatherOnline wraps many texts as [{"value": "..."}]. */
public final class _Value {
    public String value;
}
