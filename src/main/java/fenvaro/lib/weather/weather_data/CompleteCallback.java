package fenvaro.lib.weather.weather_data;

import app.weather.model.City;

/**
 * Told on the main thread how adding or replacing a city through
 * {@link WeatherDataManager#submitRequest} ended.
 */
public interface CompleteCallback {
    /** The city is in the list and its weather is loaded. */
    void onSuccess(City city);

    /** The city is in the list but loading its weather failed. */
    void onError(City city);

    /** The city could not be stored. */
    void onFailure(City city);
}
