package fenvaro.lib.weather.weather_data;

/**
 * Posted on WeatherDataManager.cityListLiveData when the city list changes: -1 while the list is
 * being rebuilt, else the kind of change (1 rebuilt, 2 a city added or updated, 4 removed, 5 sorted):
 * MainObserver rebuilds home's pages on each.
 */
public final class CityChangeEvent {
    public final int cityId;

    public CityChangeEvent(int cityId) {
        this.cityId = cityId;
    }
}
