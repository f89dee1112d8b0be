/*
 * Supplies the CityData forecast held by the implementing object.
 */
package app.weather.model;

public interface ForecastHolder {
    CityData getForecast();
}
