package fenvaro.lib.weather.weather_data;

/**
 * A setting of the weather data layer that the location sources read before they arm their
 * timeouts; nothing in the app sets it, so it keeps its default 0.
 */
public final class DataConstants {
    public static int configValue;
}
