/*
 * A static registry, shared by the whole process, that maps city ids to WeatherFragment instances.
 * It also holds a shared listener list and a default key for city id 0. removeIfSame drops a map
 * entry only when the given fragment is the one still stored.
 */
package app.cache;

import fenvaro.lib.weather.weather_data.City;

import app.ui.WeatherFragment;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WeatherCache {
    public static final ConcurrentHashMap<Integer, WeatherFragment> weatherMap = new ConcurrentHashMap<>();
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static final CacheKey defaultKey = new CacheKey(0);

    public static void removeIfSame(City city, WeatherFragment fragment) {
        if(city == null) return;
        // The check compares by identity, so another fragment later stored for the same city id is
        // left in place.
        if(fragment == weatherMap.get(city.cityData.cityId)) {
            weatherMap.remove(city.cityData.cityId);
        }
    }
}
