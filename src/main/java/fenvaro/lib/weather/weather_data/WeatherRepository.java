package fenvaro.lib.weather.weather_data;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the live state of locating the user's city (0 idle; set by WeatherLocator), which the
 * guide, main and city-list screens observe.
 */
public abstract class WeatherRepository {
    public static final MutableLiveData liveData = new MutableLiveData<>();
}
