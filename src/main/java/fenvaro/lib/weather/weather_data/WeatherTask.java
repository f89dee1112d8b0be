package fenvaro.lib.weather.weather_data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.weather.model.CityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import app.radar.web.SwitchComparator;

/**
 * Adds a found city to the list, or replaces the city with the given id: stores its record, builds
 * its weather model, loads its hourly and daily forecasts from the network and tells the callback.
 * {@link #execute()} waits for the end and gives the new city, or null when it failed or was
 * cancelled.
 */
public final class WeatherTask implements Runnable {
    public final app.weather.model.City city;
    public final ArrayList subItems;
    public final boolean hasCustomName;
    public final boolean isLocated;
    public final int cityId;
    public final CompleteCallback callback;
    public volatile boolean cancelled;
    public volatile City result;
    private final CountDownLatch done = new CountDownLatch(1);

    public WeatherTask(app.weather.model.City city, ArrayList subItems, boolean hasCustomName, boolean isLocated,
                       int cityId, CompleteCallback callback) {
        this.city = city;
        this.subItems = subItems;
        this.hasCustomName = hasCustomName;
        this.isLocated = isLocated;
        this.cityId = cityId;
        this.callback = callback;
    }

    /** Waits until the task has ended; gives the city it added, or null. */
    public City execute() {
        try {
            done.await();
        } catch (InterruptedException ignored) {
        }
        return result;
    }

    /** Stops the task before it changes the list; a task already past that point still ends. */
    public boolean cancel() {
        cancelled = true;
        return true;
    }

    @Override
    public void run() {
        int state = 2;
        try {
            WeatherDataManager.waitForRenew();
            if (cancelled) {
                return;
            }
            City newCity;
            synchronized (WeatherDataManager.cityList) {
                City old = cityId == 0 ? null : WeatherDataManager.findCityById(cityId);
                int id = old != null ? cityId : WeatherDataManager.generateNewCityId();
                int regionId = 0;
                if (old != null) {
                    regionId = old.cityData.regionId;
                } else {
                    for (City c : WeatherDataManager.cityList) {
                        regionId = Math.max(regionId, c.cityData.regionId + 1);
                    }
                }
                CityData cityData = new CityData(id, regionId, city.displayName, hasCustomName,
                        subItems == null ? new ArrayList() : new ArrayList(subItems), city.cityName, isLocated,
                        city.utcOffset, city.timeZoneId, city.countryName, city.countryCode, city.adminName,
                        city.searchKey, city.latitude, city.longitude, city.cityKey, city.accuWeatherKey,
                        city.stateName, city.postalCode, city.zipCode, city.districtName, new HashMap());
                WeatherDataManager.cityProvider.insertCity(cityData);
                newCity = new City(cityData, WeatherDataManager.cityProvider, WeatherDataManager.dataService, false);
                if (old != null) {
                    WeatherDataManager.cityList.remove(old);
                    old.dispose();
                }
                WeatherDataManager.cityList.add(newCity);
                Collections.sort(WeatherDataManager.cityList, new SwitchComparator(5));
            }
            WeatherDataManager.cityListLiveData.postValue(new CityChangeEvent(2));
            result = newCity;
            state = 1;
            // the forecasts of the new city are loaded at once, on this thread
            WeatherTypeLoader.refresh(newCity.currentWeatherLoader, true);
            state = newCity.getRequestState(8) == 0 ? 0 : 1;
        } catch (Throwable t) {
            Log.e("WeatherDataModule", "WeatherTask: ", t);
        } finally {
            final int end = state;
            if (callback != null && !cancelled) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (end == 0) {
                        callback.onSuccess(city);
                    } else if (end == 1) {
                        callback.onError(city);
                    } else {
                        callback.onFailure(city);
                    }
                });
            }
            // the callback is on its way before execute() returns
            done.countDown();
        }
    }
}
