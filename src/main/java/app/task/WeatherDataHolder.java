package app.task;

import app.data.BaseHolder;

import fenvaro.lib.weather.weather_data.City;

/**
 * Holds one City for the data layer.
 */
public final class WeatherDataHolder extends BaseHolder {
    public final City weatherData;

    public WeatherDataHolder(City weatherData) {
        this.weatherData = weatherData;
    }
}
