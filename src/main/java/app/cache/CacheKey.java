/*
 * Holds a single city id in a final field that the constructor sets once.
 */
package app.cache;

import fenvaro.lib.weather.weather_data.City;

public final class CacheKey {
    public final int cityId;

    public CacheKey(int cityId) {
        this.cityId = cityId;
    }

    private final void refreshEntry(int cityId, City city, boolean refresh) {
    }
}
