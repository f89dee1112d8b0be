/*
 * Keeps the City passed to its constructor in a final field and declares no methods of its own.
 */
package app.task;

import app.weather.ui.IOnLoadDataListener;

import fenvaro.lib.weather.weather_data.City;

public final class WeatherDataHolder implements IOnLoadDataListener {
    public final City city;

    public WeatherDataHolder(City weatherData) {
        this.city = weatherData;
    }
}
