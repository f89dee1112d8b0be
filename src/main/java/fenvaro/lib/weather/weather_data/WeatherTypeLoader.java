/*
 * Loads one type of weather data for a City, the type being a bit value from 8 to 512 that picks
 * both the source in the city's dataProvider and the City field it replaces. refresh is the entry
 * point: it holds loadLock, posts status codes to statusLiveData, merges new city keys first on
 * network loads, loads from network or cache, then notifies City. Each refresh that gets the lock
 * ends by scheduling resetStatusTask on the main thread, which posts status 0 two seconds later
 * unless a newer refresh cancels it. lastRun paces successive network loads.
 */
package fenvaro.lib.weather.weather_data;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import fenvaro.lib.weather.weather_data.data_service.CachedDataSource;

import android.util.Pair;
import app.exec.TimestampedList;
import app.weather.model.CityData;
import app.weather.model.CurrentWeather;
import app.weather.model.ForecastCache;
import app.weather.model.ForecastGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class WeatherTypeLoader {
    @NonNull
    public final City weatherData;
    /**
     * Bit value that loadTypeData and mergeCityKeys switch on; a kind without a case in
     * loadTypeData loads nothing.
     */
    public final int kind;

    /**
     * Held by refresh around mergeCityKeys, so key merges through this loader run one at a time.
     */
    public final Object syncLock = new Object();
    /**
     * Taken with tryLock, so a refresh started while another is running on this loader returns at
     * once without loading.
     */
    public final ReentrantLock loadLock = new ReentrantLock();
    @NonNull
    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A CallbackTask of kind 0, which posts status 0 back to this loader when it runs.
     */
    public final CallbackTask resetStatusTask = new CallbackTask(this, 0);
    /**
     * Time in ms of the last network refresh; it starts at 0, which makes the first network
     * refresh wait the full interval.
     */
    public long lastRun;

    public WeatherTypeLoader(int kind, @NonNull City weatherData) {
        this.weatherData = weatherData;
        this.kind = kind;
        // Status starts at 0, the same value resetStatusTask restores.
        statusLiveData.postValue(0);
    }

    /**
     * Each case reads its source by fetchData when withNetwork is set and by loadCached otherwise,
     * and writes to the City only on a non-null result, so a failed load keeps the data already
     * held.
     */
    public final void loadTypeData(boolean withNetwork) {
        switch (kind) {
            case 64: {
                CurrentWeather cwd;
                if (withNetwork)
                    cwd = (CurrentWeather) weatherData.dataProvider.buffer.fetchData(weatherData.cityData);
                else
                    cwd = weatherData.dataProvider.buffer.loadCached(weatherData.cityData);
                if (cwd != null) {
                    // Whole-object fields are swapped while locked on the City, whereas list
                    // fields are locked on the list itself.
                    synchronized (weatherData) {
                        weatherData.airQuality = cwd;
                    }
                }
                break;
            }
            case 16: {
                ArrayList list;
                if (withNetwork)
                    list = (ArrayList) weatherData.dataProvider.secondaryQueue.fetchData(weatherData.cityData);
                else
                    list = (ArrayList) weatherData.dataProvider.secondaryQueue.loadCached(weatherData.cityData);
                // An empty list is also ignored, so a load never leaves the held life index list
                // empty.
                if (list != null && !list.isEmpty()) {
                    // Clear and refill happen under the list's own lock, so code locking the same
                    // list never sees it half filled.
                    synchronized (weatherData.lifeIndexList) {
                        weatherData.lifeIndexList.clear();
                        weatherData.lifeIndexList.addAll(list);
                    }
                }
                break;
            }
            case 8: {
                Pair f;
                if (withNetwork)
                    f = (Pair) weatherData.dataProvider.source.fetchData(weatherData.cityData);
                else
                    f = (Pair) weatherData.dataProvider.source.loadCached(weatherData.cityData);
                if (f != null) {
                    // Kind 8 returns a pair whose two lists go to City through its static setters.
                    City.setFirst(weatherData, (ArrayList) f.first);
                    City.setSecond(weatherData, (ArrayList) f.second);
                }
                break;
            }
            case 32: {
                TimestampedList dailyList;
                if (withNetwork)
                    dailyList = (TimestampedList) weatherData.dataProvider.primaryQueue.fetchData(weatherData.cityData);
                else
                    dailyList = (TimestampedList) weatherData.dataProvider.primaryQueue.loadCached(weatherData.cityData);
                if (dailyList != null) {
                    synchronized (weatherData) {
                        weatherData.alerts = dailyList;
                    }
                }
                break;
            }
            case 256: {
                ArrayList alerts;
                if (withNetwork)
                    alerts = (ArrayList) weatherData.dataProvider.earthquakeSource.fetchData(weatherData.cityData);
                else
                    alerts = weatherData.dataProvider.earthquakeSource.loadCached(weatherData.cityData);
                if (alerts != null && !alerts.isEmpty()) {
                    synchronized (weatherData.earthquakes) {
                        weatherData.earthquakes.clear();
                        weatherData.earthquakes.addAll(alerts);
                    }
                }
                break;
            }
            case 512: {
                SparseArray<ForecastCache> forecastCaches;
                if (withNetwork)
                    forecastCaches = (SparseArray<ForecastCache>) weatherData.dataProvider.alertCache.fetchData(weatherData.cityData);
                else
                    forecastCaches = (SparseArray<ForecastCache>) weatherData.dataProvider.alertCache.loadCached(weatherData.cityData);
                // Only null is skipped here: an empty SparseArray clears the held caches, unlike
                // the list kinds.
                if (forecastCaches == null)
                    break;

                synchronized (weatherData.forecastCaches) {
                    weatherData.forecastCaches.clear();
                    // Entries are copied key by key into the existing map rather than replacing
                    // it.
                    for (int i = 0; i < forecastCaches.size(); ++i) {
                        int key = forecastCaches.keyAt(i);
                        ForecastCache d = forecastCaches.valueAt(i);
                        weatherData.forecastCaches.put(key, d);
                    }
                }
                break;
            }
            case 128: {
                ForecastGroup cloudMap;
                if (withNetwork)
                    cloudMap = (ForecastGroup) weatherData.dataProvider.index.fetchData(weatherData.cityData);
                else
                    cloudMap = weatherData.dataProvider.index.loadCached(weatherData.cityData);
                if (cloudMap != null) {
                    synchronized (weatherData) {
                        weatherData.cloudMap = cloudMap;
                    }
                }
                break;
            }
        }
    }

    /**
     * Uses the same kind-to-source mapping as loadTypeData and returns early when the source
     * reports no refresh is needed for the current CityData.
     */
    public final void mergeCityKeys() {
        CachedDataSource dataSource;
        switch (kind) {
            case 64: {
                dataSource = weatherData.dataProvider.buffer;
                break;
            }
            case 16: {
                dataSource = weatherData.dataProvider.secondaryQueue;
                break;
            }
            case 32: {
                dataSource = weatherData.dataProvider.primaryQueue;
                break;
            }
            case 256: {
                dataSource = weatherData.dataProvider.earthquakeSource;
                break;
            }
            case 512: {
                dataSource = weatherData.dataProvider.alertCache;
                break;
            }
            case 128: {
                dataSource = weatherData.dataProvider.index;
                break;
            }
            // Kind 8 and any kind without its own case use source.
            default: {
                dataSource = weatherData.dataProvider.source;
                break;
            }
        }

        if (!dataSource.isRefreshRequired(weatherData.cityData))
            return;
        HashMap<String, String> params = new HashMap<>();
        dataSource.collectParams(weatherData.cityData, params);
        // No collected params means the CityData is kept and nothing is saved.
        if (!params.isEmpty()) {
            // replaces the city with a copy that carries the collected city keys
            synchronized (weatherData) {
                City owner = weatherData;
                CityData city = owner.cityData;
                // Each of the five provider keys replaces its field only when the params hold that
                // key; all other fields are copied from the old CityData unchanged.
                owner.cityData = new CityData(city.cityId, city.regionId, city.displayName, city.hasCustomName,
                        city.subItems, city.cityName, city.isFavorite, city.utcOffset, city.timeZoneId,
                        city.countryName, city.countryCode, city.displayKey, city.searchKey, city.latitude,
                        city.longitude, city.cityKey,
                        params.containsKey("_Accu_CityKey") ? params.get("_Accu_CityKey") : city.accuWeatherKey,
                        params.containsKey("_WorldWeatherOnline_CityKey")
                                ? params.get("_WorldWeatherOnline_CityKey") : city.stateName,
                        params.containsKey("_WeatherBit_CityKey") ? params.get("_WeatherBit_CityKey") : city.postalCode,
                        params.containsKey("_OpenWeather_CityKey") ? params.get("_OpenWeather_CityKey") : city.zipCode,
                        params.containsKey("_LatLon_CityKey") ? params.get("_LatLon_CityKey") : city.districtName,
                        city.extras);
            }
            // The city is saved outside the lock, after the new city is in place.
            WeatherStats.taskRunner.runTask(new CityWorkUpdateTask(weatherData));
        }
        dataSource.isRefreshRequired(weatherData.cityData);
    }

    public static void refresh(@NonNull WeatherTypeLoader loader, final boolean withNetwork) {
        // When the lock is held elsewhere nothing runs, including the status and reset steps in
        // finally.
        if (loader.loadLock.tryLock()) {
            try {
                // Cancels a reset still pending from the previous run so it cannot set status 0
                // while this run is in progress.
                loader.handler.removeCallbacks(loader.resetStatusTask);
                loader.statusLiveData.postValue(1);
                // When the city says to wait for this kind, no load happens: after a one-second
                // pause status 5 is posted and City is notified.
                if (loader.weatherData.shouldWait(loader.kind)) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {
                    }
                    loader.statusLiveData.postValue(5);
                    City.notifyLoaded(loader.kind, loader.weatherData);
                } else {
                    if (withNetwork) {
                        // Only network loads merge city keys, so loadTypeData below reads the
                        // CityData after any new keys are in place.
                        synchronized (loader.syncLock) {
                            loader.mergeCityKeys();
                        }
                    }
                    loader.loadTypeData(withNetwork);
                    // Checked again after loading; when it now holds, status 3 is posted instead
                    // of 4.
                    if (loader.weatherData.shouldWait(loader.kind)) {
                        loader.statusLiveData.postValue(3);
                        City.notifyLoaded(loader.kind, loader.weatherData);
                    } else {
                        if (withNetwork) {
                            // sleeps for the rest of the interval since the last run, or the whole interval
                            final long time = System.currentTimeMillis();
                            final long maxWait = 10_000;
                            // For example, lastRun 100000 and now 104000 give limit 110000 and
                            // diff 6000, so the thread sleeps 6000 ms; at now 110000 or later it
                            // sleeps the full 10000.
                            long nextRun = maxWait;
                            final long limit = loader.lastRun + maxWait;
                            if (time < limit) {
                                final long diff = limit - time;
                                if (diff < 0) {
                                    nextRun = 0;
                                } else if (diff <= maxWait) {
                                    nextRun = diff;
                                }
                            }
                            // Recorded as the call time before sleeping, so the next interval is
                            // measured from here.
                            loader.lastRun = time;
                            try {
                                if (nextRun > 0)
                                    Thread.sleep(nextRun);
                            } catch (InterruptedException ignored) {
                            }
                        }
                        // Status 4 and a notice carrying whether the network was used end a normal
                        // load.
                        loader.statusLiveData.postValue(4);
                        City.notifyLoadedWithFlag(loader.kind, loader.weatherData, withNetwork);
                    }
                }
            } finally {
                // Runs even when a step throws: the reset is rescheduled 2000 ms ahead so status
                // returns to 0, and the lock is released last.
                loader.handler.removeCallbacks(loader.resetStatusTask);
                loader.handler.postDelayed(loader.resetStatusTask, 2_000);
                loader.loadLock.unlock();
            }
        }
    }
}
