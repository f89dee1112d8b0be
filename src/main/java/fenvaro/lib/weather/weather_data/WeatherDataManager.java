/*
 * Keeps the process-wide list of City objects and the state around rebuilding it.
 * renewWeatherDataList loads every stored CityData from cityProvider and builds City objects, in
 * parallel when there are several. It then swaps them into cityList and publishes start, progress
 * and completion through the LiveData fields. The renewing flag and renewLock let other threads
 * block in waitForRenew until a rebuild finishes. Readers of cityList either lock its monitor or
 * take copyCityList's snapshot. The class also hands out new city ids, forwards weather updates to
 * registered pages and submits per-city tasks to WeatherStats.taskRunner.
 */
package fenvaro.lib.weather.weather_data;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.cache.CacheKey;
import app.cache.WeatherCache;
import fenvaro.lib.weather.weather_data.data_service.ServiceBundle;
import app.weather.model.CityData;
import app.radar.web.SwitchComparator;
import app.weather.cache.CityDataStore;
import app.melreno.BackgroundTask;
import app.base.resources.ViewTypes;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class WeatherDataManager {

    /**
     * Receives CityChangeEvent(-1) when a renewal or reset starts and CityChangeEvent(1) once the
     * new list is in place.
     */
    public static final MutableLiveData cityListLiveData = new MutableLiveData<>();
    /**
     * first:更新百分比，second:正在更新的城市
     */
    public static final MutableLiveData progressLiveData = new MutableLiveData<>(new Pair<Integer, String>(0, ""));
    /**
     * Guarded by its own monitor; every read and write in this class synchronizes on it.
     */
    public static final ArrayList<City> cityList = new ArrayList<>();
    /**
     * Registered cache keys; dispatchWeatherUpdate copies the set under its monitor before walking
     * it.
     */
    public static final HashSet<CacheKey> observers = new HashSet();
    /**
     * Replaced by reset(); renewWeatherDataList reads all stored cities from it.
     */
    public static CityDataStore cityProvider;
    /**
     * Rebuilt on each renewal from the current datasource preference and passed into City objects
     * built inline.
     */
    public static ServiceBundle dataService;
    public static final Object renewLock = new Object();
    /**
     * Starts as true, so waitForRenew blocks until the first renewal completes; reset sets it to
     * true again.
     */
    public static boolean renewing = true;

    static {
        new Handler(Looper.getMainLooper());
    }
    /**
     * Starts a WeatherTask for the city on the shared task runner and returns the task at once
     * without waiting for it.
     */
    public static WeatherTask submitRequest(app.weather.model.City city, ArrayList subItems, boolean hasCustomName, boolean isLocated, int cityId, CompleteCallback completeCallback) {
        WeatherTask weatherTask = new WeatherTask(city, subItems, hasCustomName, isLocated, cityId, completeCallback);
        WeatherStats.taskRunner.runTask(weatherTask);
        return weatherTask;
    }

    /**
     * Picks an id that is at least the stored counter and greater than every loaded cityId, then
     * stores the next value. For example, with a stored 3 and cities 2 and 5, the check 3 ≤ 5
     * gives 6, and 7 is saved.
     */
    public static int generateNewCityId() {
        synchronized (newIdLock) {
            SharedPreferences pref = WeatherStats.getPreferences();
            int id = pref.getInt("newCityId", 1);
            ArrayList<City> list = cityList;
            synchronized (list) {
                for (City city : list) {
                    if (id <= city.cityData.cityId) {
                        id = city.cityData.cityId + 1;
                    }
                }
            }
            // apply() updates the in-memory preferences at once and writes to disk later. Holding
            // newIdLock keeps two callers from reading the same counter.
            WeatherStats.getPreferences().edit().putInt("newCityId", id + 1).apply();
            return id;
        }
    }

    public static int getCityCount() {
        synchronized (cityList) {
            int cityCount = cityList.size();
            // Only an empty list, such as before the first renewal, falls back to counting stored
            // data. Each CityDbMigrator source whose database exists adds one, and the provider's
            // city count is added to that.
            if (cityCount == 0) {
                if (!CityDbMigrator.ACCU_SOURCE.isDatabaseMissing()) {
                    cityCount++;
                }
                if (!CityDbMigrator.WWO_SOURCE.isDatabaseMissing()) {
                    cityCount++;
                }
                cityCount += cityProvider.countCities();
            }
            return cityCount;
        }
    }

    // 只接受1~4的数据源，其他值按2处理
    public static int getDataSourceType() {
        final int value = WeatherStats.getPreferences().getInt("datasource", 2);
        return value == 1
                || value == 2
                || value == 3
                || value == 4 ? value : 2;
    }

    public static City findCityById(int cityId) {
        // Linear scan under the list lock; returns null when no city has the id.
        synchronized (cityList) {
            for (City city : (ArrayList<City>) cityList) {
                if (city.cityData.cityId == cityId) {
                    return city;
                }
            }
        }
        return null;
    }

    public static ArrayList<City> copyCityList() {
        synchronized (cityList) {
            // Returns a snapshot, so callers can iterate it without holding the lock while
            // renewals swap the contents.
            return new ArrayList<>(cityList);
        }
    }

    public static void scheduleCityUpdate(CityData cityData) {
        CallbackTask callbackTask = new CallbackTask(cityData, 1);
        WeatherStats.taskRunner.runTask(callbackTask);
    }

    /**
     * Replaces the provider and seeds the repository's LiveData with 0 if it has no value. It
     * marks a renewal as pending, so waitForRenew blocks until a later renewWeatherDataList clears
     * the flag, then starts a BackgroundTask on the runner.
     */
    public static void reset() {
        cityProvider = new CityDataStore(29);
        if (WeatherRepository.liveData.getValue() == null) {
            WeatherRepository.liveData.postValue(0);
        }
        renewing = true;
        cityListLiveData.postValue(new CityChangeEvent(-1));
        WeatherStats.taskRunner.runTask(new BackgroundTask(1));
    }

    public static void dispatchWeatherUpdate(final int dataType, City city, boolean force) {
        HashSet<CacheKey> tempSet;
        synchronized (observers) {
            // Copying lets observers change while callbacks run without breaking this loop.
            tempSet = new HashSet<>(observers);
        }
        for (CacheKey key : tempSet) {
            // Only keys with cityId 0 are acted on. Each one re-notifies the same city, and deleted
            // cities are skipped.
            switch (key.cityId) {
                case 0:
                    if (city.isDeleted()) {
                        continue;
                    }
                    //更新完成
                    final int cityId = city.cityData.cityId;
                    // The page registered for the city (WeatherFragment.loadWeatherData puts it in weatherMap) hears the
                    // failure; reading it from the AQI holders' list (indexed by the id) threw instead.
                    CityDataListener weatherCache = (CityDataListener) WeatherCache.weatherMap.get(cityId);
                    if (weatherCache != null) {
                        weatherCache.onDataChanged(dataType, force);
                    }
                    try {
                        ViewTypes.notifyCallbacks(city.cityData.cityId, dataType, false);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
            }
        }
    }
    /**
     * Returns at once when no renewal is pending; otherwise waits for notifyAll from
     * renewWeatherDataList. An interrupt ends the wait silently. Entering the monitor also blocks
     * while a rebuild is holding renewLock.
     */
    public static void waitForRenew() {
            synchronized (renewLock) {
                if (renewing) {
                    try {
                        //要等列表建立起来
                        renewLock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
    }


    //要在后台线程处理
    public static void renewWeatherDataList(boolean firstTime) {
        long ts = System.nanoTime();
        // The whole rebuild holds renewLock, so renewals run one at a time and waitForRenew cannot
        // read the flag partway through a rebuild.
        synchronized (renewLock) {
            renewing = true;
            cityListLiveData.postValue(new CityChangeEvent(-1));
            final int dataSourceType = getDataSourceType();
            // dataService is replaced before any City is built, so the new cities use the current
            // datasource.
            dataService = new ServiceBundle(dataSourceType);

            progressLiveData.postValue(new Pair<Integer, String>(0, ""));
            ArrayList<CityData> cityDatas = cityProvider.loadAllCities();
            ArrayList<City> newCityList = new ArrayList<>();
            if (cityDatas.isEmpty()) {
                progressLiveData.postValue(new Pair<Integer, String>(100, ""));
            } else {
                // With more than one city, the City objects are built in parallel on the
                // executor. With exactly one, it is built inline.
                if (cityDatas.size() > 1) {
                    ArrayList<Future> futures = new ArrayList<>();
                    for (int i = 0; i < cityDatas.size(); i++) {
                        CityData cityData = cityDatas.get(i);
                        // Futures are collected in the order of cityDatas, so index i of futures
                        // matches the city name read from index i below.
                        WeatherDataCallable creator = new WeatherDataCallable(cityData, 2);
                        Future future = WeatherStats.taskRunner.pool.submit(creator);
                        futures.add(future);
                    }
                    for (int i = 0; i < futures.size(); i++) {
                        try {
                            Future f = futures.get(i);
                            String cityName = "";
                            if (i < cityDatas.size()) {
                                cityName = cityDatas.get(i).cityName;
                            }
                            // Blocks until this city is built; later cities may already have
                            // finished.
                            City city = (City) f.get();
                            newCityList.add(city);
                            // Progress counts the cities built so far against the total: the third
                            // of four gives 0.75, posted as 75. A city that fails or is skipped
                            // keeps progress from reaching 100.
                            float p = (newCityList.size() + 0f) / cityDatas.size();
                            progressLiveData.postValue(new Pair<>((int) (p * 100), cityName));
                        } catch (ExecutionException e) {
                            // A city whose creation fails is logged and left out, so the renewal
                            // still publishes the list and wakes waiters.
                            e.printStackTrace();
                        } catch (InterruptedException ignored) {
                        }
                    }
                } else {
                    for (int i = 0; i < cityDatas.size(); i++) {
                        CityData cityData = cityDatas.get(i);
                        City city;
                        try {
                            // Built inline with the current provider and service; a
                            // RuntimeException skips the city and the loop moves on.
                            city = new City(cityData, cityProvider, dataService, false);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            continue;
                        }
                        newCityList.add(city);
                        float p = (newCityList.size() + 0f) / cityDatas.size();
                        progressLiveData.postValue(new Pair<>((int) (p * 100), cityData.cityName));
                    }
                }
            }
            synchronized (cityList) {
                // On renewals after the first, a newly built city is kept only if an equal one is
                // already in cityList; the others are disposed. The i-- makes the loop look again
                // at the element that shifted into the removed slot.
                if (!firstTime) {
                    //删除多余城市数据
                    for (int i = 0; i < newCityList.size(); i++) {
                        if (!cityList.contains(newCityList.get(i))) {
                            City removed = newCityList.remove(i--);
                            removed.dispose();
                        }
                    }
                }
                // Every old City is disposed before the list is refilled, including those matched
                // above.
                for (City oldData : (ArrayList<City>) cityList) {
                    oldData.dispose();
                }
                cityList.clear();
                cityList.addAll(newCityList);
                ArrayList list = cityList;
                synchronized (list) {
                    Collections.sort(list, new SwitchComparator(5));
                }
            }
            // Posted only after cityList holds the new cities. Clearing renewing and calling
            // notifyAll then release the threads blocked in waitForRenew.
            cityListLiveData.postValue(new CityChangeEvent(1));
            renewing = false;
            renewLock.notifyAll();
        }
        long rts = System.nanoTime();

        float used = (rts - ts) / 1000_000f;
        // Elapsed time is in milliseconds. The average divides by getCityCount, and a float
        // division by zero gives Infinity or NaN rather than an exception.
        Log.d("WeatherDataModule", "renewWeatherDataList: useTime=" + used + " avg=" + used / getCityCount());
    }
    /**
     * Serializes generateNewCityId, so concurrent callers get distinct ids.
     */
    public static final Object newIdLock = new Object();//防止多任务冲突

}
