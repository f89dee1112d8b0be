package fenvaro.lib.weather.weather_data;

/**
 * Device settings the weather module works with. type is the device's performance tier by memory,
 * 0 (2 GB or less) to 4 (over 6 GB), as BaseApplication computes it.
 */
public abstract class WeatherDataConfig {
    public static int type;
}
