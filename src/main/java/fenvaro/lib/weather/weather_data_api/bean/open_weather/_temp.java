package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/** OpenWeather's temperatures of one day (also its feels-like readings). */
public final class _temp {
    public double day;
    public double min;
    public double max;
    public double night;
    public double eve;
    public double morn;
}
