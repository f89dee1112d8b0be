/*
 * Gives current conditions, with the temperature held twice, once for each unit system, each as a
 * number and its unit.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonValues.OValue;

/** AccuWeather's current conditions. */
public final class _JsonCurrentWeatherBean {
    public String LocalObservationDateTime;
    public long EpochTime;
    public String WeatherText;
    public int WeatherIcon;
    public boolean IsDayTime;
    public OTemperature Temperature;

    public static final class OTemperature {
        public OValue Metric;
        public OValue Imperial;
    }
}
