package app.summary;

/**
 * The current temperature and weather icon code of a city, shown in the drawer header.
 */
public final class CityWeatherSummary {
    public double temperature;
    public int iconCode;
}
