package fenvaro.lib.weather.weather_data;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import fenvaro.lib.weather.weather_data.data_service.CachedDataSource;

import cityinfo.CityInfo;
import collection.CachedPair;
import app.exec.TimestampedList;
import app.weather.model.CityData;
import app.weather.model.CurrentWeather;
import app.weather.model.ForecastCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class WeatherTypeLoader {
    @NonNull
    public final CityWeather weatherData;
    public final int kind;

    /**
     * syncLock serializes mergeCityKeys; loadLock keeps one refresh per loader at a time.
     */
    public final Object syncLock = new Object();
    public final ReentrantLock loadLock = new ReentrantLock();
    @NonNull
    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CallbackTask resetStatusTask = new CallbackTask(this, 0);
    public long lastRun;

    public WeatherTypeLoader(int kind, @NonNull CityWeather weatherData) {
        this.weatherData = weatherData;
        this.kind = kind;
        // Starts idle; postValue makes observers see the 0 on the main thread.
        statusLiveData.postValue(0);
    }

    /**
     * Kind selects one data type: 64 current, 16 hourly, 8 minutely, 32 daily, 256 alerts, 512
     * forecast caches.
     */
    public final void loadTypeData(boolean withNetwork) {
        switch (kind) {
            case 64: {
                CurrentWeather cwd;
                if (withNetwork)
                    cwd = (CurrentWeather) weatherData.dataProvider.currentSource.fetchRemote(weatherData.city);
                else
                    cwd = weatherData.dataProvider.currentSource.loadCached(weatherData.city);
                if (cwd != null) {
                    synchronized (weatherData.currentHolder) {
                        weatherData.currentHolder.value = cwd;
                    }
                }
                break;
            }
            case 16: {
                ArrayList list;
                if (withNetwork)
                    list = (ArrayList) weatherData.dataProvider.hourlySource.fetchRemote(weatherData.city);
                else
                    list = weatherData.dataProvider.hourlySource.readCachedList(weatherData.city);
                // A null or empty result keeps the previous list, so a failed fetch never clears
                // data already shown.
                if (list != null && !list.isEmpty()) {
                    synchronized (weatherData.hourlyList) {
                        weatherData.hourlyList.clear();
                        weatherData.hourlyList.addAll(list);
                    }
                }
                break;
            }
            case 8: {
                CachedPair f;
                if (withNetwork)
                    f = (CachedPair) weatherData.dataProvider.minutelySource.fetchRemote(weatherData.city);
                else
                    f = weatherData.dataProvider.minutelySource.loadCached(weatherData.city);
                // Unlike the other kinds, f is used without a null check.
                CityWeather.setFirst(weatherData, (ArrayList) f.first);
                CityWeather.setSecond(weatherData, (ArrayList) f.second);
                break;
            }
            case 32: {
                TimestampedList dailyList;
                if (withNetwork)
                    dailyList = (TimestampedList) weatherData.dataProvider.dailySource.fetchRemote(weatherData.city);
                else
                    dailyList = weatherData.dataProvider.dailySource.readCachedValue(weatherData.city);
                synchronized (weatherData.timestampedHolder) {
                    synchronized (weatherData.timestampedHolder) {
                        weatherData.timestampedHolder.value = dailyList;
                    }
                }
                break;
            }
            case 256: {
                ArrayList alerts;
                if (withNetwork)
                    alerts = (ArrayList) weatherData.dataProvider.alertSource.fetchRemote(weatherData.city);
                else
                    alerts = weatherData.dataProvider.alertSource.loadCached(weatherData.city);
                if (alerts != null && !alerts.isEmpty()) {
                    synchronized (weatherData.alertList) {
                        weatherData.alertList.clear();
                        weatherData.alertList.addAll(alerts);
                    }
                }
                break;
            }
            case 512: {
                SparseArray<ForecastCache> forecastCaches;
                if (withNetwork)
                    forecastCaches = (SparseArray<ForecastCache>) weatherData.dataProvider.forecastSource.fetchRemote(weatherData.city);
                else
                    forecastCaches = (SparseArray<ForecastCache>) weatherData.dataProvider.forecastSource.loadCached(weatherData.city);

                // Clears and refills under the lock so readers never see a half-copied map.
                synchronized (weatherData.forecastCaches) {
                    weatherData.forecastCaches.clear();
                    for (int i = 0; i < forecastCaches.size(); ++i) {
                        int key = forecastCaches.keyAt(i);
                        ForecastCache d = forecastCaches.valueAt(i);
                        weatherData.forecastCaches.put(key, d);
                    }
                }
                break;
            }
        }
    }

    public final void mergeCityKeys() {
        CachedDataSource dataSource;
        switch (kind) {
            case 64: {
                dataSource = weatherData.dataProvider.currentSource;
                break;
            }
            case 16: {
                dataSource = weatherData.dataProvider.hourlySource;
                break;
            }
            case 32: {
                dataSource = weatherData.dataProvider.dailySource;
                break;
            }
            case 256: {
                dataSource = weatherData.dataProvider.alertSource;
                break;
            }
            case 512: {
                dataSource = weatherData.dataProvider.forecastSource;
                break;
            }
            case 128: {
                dataSource = weatherData.dataProvider.supplementarySource;
                break;
            }
            default: {
                dataSource = weatherData.dataProvider.minutelySource;
                break;
            }
        }

        // Nothing to do unless the source wants a refresh for this city.
        if (!dataSource.isRefreshRequired(weatherData.city))
            return;
        HashMap<String, String> params = new HashMap<>();
        dataSource.collectParams(weatherData.city, params);
        CityInfo cityInfo = weatherData.cityInfo;
        // An empty params map leaves the city unchanged and sends no change notice.
        if (!params.isEmpty()) {
            // replaces the city with a copy that carries the collected city keys
            synchronized (cityInfo.lock) {
                CityWeather owner = (CityWeather) cityInfo.weather;
                CityData city = owner.city;
                owner.city = new CityData(city.cityId, city.cityIndex, city.cityName, city.locatedCity,
                        city.getNameList(), city.countryCode, city.visible, city.timeZoneOffset, city.timeZoneId,
                        city.countryName, city.adminArea, city.subAdminArea, city.locality, city.latitude,
                        city.longitude, city.address,
                        params.containsKey("_Accu_CityKey") ? params.get("_Accu_CityKey") : city.accuCityKey,
                        params.containsKey("_WorldWeatherOnline_CityKey")
                                ? params.get("_WorldWeatherOnline_CityKey") : city.wwoCityKey,
                        params.containsKey("_WeatherBit_CityKey") ? params.get("_WeatherBit_CityKey") : city.weatherBitCityKey,
                        params.containsKey("_OpenWeather_CityKey") ? params.get("_OpenWeather_CityKey") : city.openWeatherCityKey,
                        params.containsKey("_LatLon_CityKey") ? params.get("_LatLon_CityKey") : city.latLonCityKey,
                        city.getExtras());
            }
            // The module is notified outside the lock, after the new city is in place.
            AppContextHolder.moduleManager.notifyChanged((CityModule) cityInfo.module);
        }
        dataSource.isRefreshRequired(weatherData.city);
    }

    public static void refresh(@NonNull WeatherTypeLoader loader, final boolean withNetwork) {
        // A refresh already running makes this call return at once rather than wait.
        if (loader.loadLock.tryLock()) {
            try {
                // Cancels a pending reset so the status of 1 is not overwritten by a stale 0.
                loader.handler.removeCallbacks(loader.resetStatusTask);
                loader.statusLiveData.postValue(1);
                // Checked again after loading; status 5 means skipped before loading, 3 means
                // loaded but still waiting, 4 means done.
                if (loader.weatherData.shouldWait(loader.kind)) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {
                    }
                    loader.statusLiveData.postValue(5);
                    CityWeather.notifyLoaded(loader.kind, loader.weatherData);
                } else {
                    if (withNetwork) {
                        synchronized (loader.syncLock) {
                            loader.mergeCityKeys();
                        }
                    }
                    loader.loadTypeData(withNetwork);
                    if (loader.weatherData.shouldWait(loader.kind)) {
                        loader.statusLiveData.postValue(3);
                        CityWeather.notifyLoaded(loader.kind, loader.weatherData);
                    } else {
                        // Network loads are paced at least 10 s apart: a last run 3 s ago gives a
                        // sleep of 7 s, and a last run more than 10 s ago gives the full 10 s.
                        if (withNetwork) {
                            // sleeps for the rest of the interval since the last run, or the whole interval
                            final long time = System.currentTimeMillis();
                            final long maxWait = 10_000;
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
                            loader.lastRun = time;
                            try {
                                if (nextRun > 0)
                                    Thread.sleep(nextRun);
                            } catch (InterruptedException ignored) {
                            }
                        }
                        loader.statusLiveData.postValue(4);
                        CityWeather.notifyLoadedWithFlag(loader.kind, loader.weatherData, withNetwork);
                    }
                }
            } finally {
                // Whatever happens, the status falls back to idle 2 s after the run, and the lock
                // is released last.
                loader.handler.removeCallbacks(loader.resetStatusTask);
                loader.handler.postDelayed(loader.resetStatusTask, 2_000);
                loader.loadLock.unlock();
            }
        }
    }
}
