package fenvaro.lib.weather.weather_data;

import app.weather.model.City;

/** One city row read from a legacy database by CityDbMigrator. */
public final class CityRecord {
    public int id;
    public boolean isLocated;
    public int sort;
    public City city;
}
