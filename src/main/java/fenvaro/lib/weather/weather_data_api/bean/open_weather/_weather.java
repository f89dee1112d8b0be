package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/** OpenWeather's weather condition: its code and text. */
public final class _weather {
    public int id;
    public String main;
    public String description;
    public String icon;
}
