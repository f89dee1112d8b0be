package fenvaro.lib.weather.weather_data;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.exec.TimestampedList;
import app.weather.cache.CityDataStore;
import app.weather.model.CityData;
import app.weather.model.CityLocation;
import app.weather.model.CurrentWeather;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastCache;
import app.weather.model.ForecastGroup;
import app.weather.model.HourlyForecast;
import app.weather.model.LifeIndex;
import app.weather.model.WeatherAlert;
import app.weather.tasks.UpdateTask;
import android.util.Pair;
import fenvaro.lib.weather.weather_data.data_service.CachedDataSource;
import fenvaro.lib.weather.weather_data.data_service.ServiceBundle;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One city of the list: its stored record, the data of each type that the loaders hold, and the
 * listeners told when a load ends. Data types are bit flags: 8 hourly and daily forecasts, 16 life
 * index, 32 alerts, 64 air quality, 128 cloud map, 256 earthquakes, 512 the per-source forecasts.
 */
public final class City {
    public static final int[] TYPES = {8, 16, 32, 64, 128, 256, 512};
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile CityData cityData;
    public final CityDataStore cityStore;
    public final ServiceBundle dataProvider;
    public final WeatherDataHelper records = new WeatherDataHelper(this);
    public final HashSet<CityDataListener> listeners = new HashSet<>();
    /** True while UpdateTask hands a result to the listeners. */
    public boolean updating;
    public volatile boolean deleted;

    public final ArrayList<HourlyForecast> hourlyForecasts = new ArrayList<>();
    public final ArrayList<DailyForecast> dailyForecasts = new ArrayList<>();
    public final ArrayList<LifeIndex> lifeIndexList = new ArrayList<>();
    public TimestampedList alerts;
    public CurrentWeather airQuality;
    public ForecastGroup cloudMap;
    public final ArrayList<CityLocation> earthquakes = new ArrayList<>();
    public final SparseArray<ForecastCache> forecastCaches = new SparseArray<>();

    public final WeatherTypeLoader currentWeatherLoader = new WeatherTypeLoader(8, this);
    public final WeatherTypeLoader dailyLoader = new WeatherTypeLoader(16, this);
    public final WeatherTypeLoader alertLoader = new WeatherTypeLoader(32, this);
    public final WeatherTypeLoader airQualityLoader = new WeatherTypeLoader(64, this);
    public final WeatherTypeLoader radarLoader = new WeatherTypeLoader(128, this);
    public final WeatherTypeLoader earthquakeMapLoader = new WeatherTypeLoader(256, this);
    public final WeatherTypeLoader hourlyLoader = new WeatherTypeLoader(512, this);

    /**
     * Builds the city and loads what its sources hold for it (from the cache files, or from the
     * network when withNetwork is set), without telling any listener.
     */
    public City(@NonNull CityData cityData, CityDataStore cityStore, @NonNull ServiceBundle dataProvider,
                boolean withNetwork) {
        this.cityData = cityData;
        this.cityStore = cityStore;
        this.dataProvider = dataProvider;
        for (int type : TYPES) {
            loaderOf(type).loadTypeData(withNetwork);
        }
    }

    public WeatherTypeLoader loaderOf(int type) {
        switch (type) {
            case 8:
                return currentWeatherLoader;
            case 16:
                return dailyLoader;
            case 32:
                return alertLoader;
            case 64:
                return airQualityLoader;
            case 128:
                return radarLoader;
            case 256:
                return earthquakeMapLoader;
            default:
                return hourlyLoader;
        }
    }

    /** The source that serves one data type. */
    public CachedDataSource sourceOf(int type) {
        switch (type) {
            case 8:
                return dataProvider.source;
            case 16:
                return dataProvider.secondaryQueue;
            case 32:
                return dataProvider.primaryQueue;
            case 64:
                return dataProvider.buffer;
            case 128:
                return dataProvider.index;
            case 256:
                return dataProvider.earthquakeSource;
            default:
                return dataProvider.alertCache;
        }
    }

    /** The data held for one type, in the form its source checks. */
    public synchronized Object dataOf(int type) {
        switch (type) {
            case 8:
                return new Pair<>(hourlyForecasts, dailyForecasts);
            case 16:
                return lifeIndexList;
            case 32:
                return alerts;
            case 64:
                return airQuality;
            case 128:
                return cloudMap;
            case 256:
                return earthquakes;
            default:
                return forecastCaches;
        }
    }

    /**
     * Returns the types among the given ones whose held data is missing or stale, OR-ed together;
     * 0 means all are fresh.
     */
    public int getRequestState(int... types) {
        int flags = 0;
        for (int type : types) {
            if (!sourceOf(type).isCacheValid(cityData, dataOf(type))) {
                flags |= type;
            }
        }
        return flags;
    }

    /**
     * Loads every type whose bit is set in types on the task runner, from the network when
     * withNetwork is set, else from the cache; the listeners hear of each type when it is done.
     * The loads of the types in first run before the others.
     */
    public void setRequestState(int[] first, int types, boolean withNetwork) {
        for (int type : first) {
            if ((types & type) != 0) {
                WeatherStats.taskRunner.runTask(new WeatherUpdateRunnable(indexOf(type), this, withNetwork));
            }
        }
        for (int type : TYPES) {
            if ((types & type) != 0 && !contains(first, type)) {
                WeatherStats.taskRunner.runTask(new WeatherUpdateRunnable(indexOf(type), this, withNetwork));
            }
        }
    }

    static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /** The index of WeatherUpdateRunnable that refreshes the loader of one type. */
    static int indexOf(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return TYPES.length - 1;
    }

    /** While the city is deleted no loader runs. */
    public boolean shouldWait(int kind) {
        return deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /** Marks the city as gone from the list; running loads end without storing anything new. */
    public void dispose() {
        deleted = true;
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public void addWeatherDataListener(CityDataListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeWeatherDataListener(CityDataListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public ArrayList<HourlyForecast> getHourlyForecasts() {
        synchronized (hourlyForecasts) {
            return new ArrayList<>(hourlyForecasts);
        }
    }

    public ArrayList<DailyForecast> getDailyForecasts() {
        synchronized (dailyForecasts) {
            return new ArrayList<>(dailyForecasts);
        }
    }

    public ArrayList<LifeIndex> getLifeIndexList() {
        synchronized (lifeIndexList) {
            return new ArrayList<>(lifeIndexList);
        }
    }

    public ArrayList<WeatherAlert> getAlerts() {
        TimestampedList list = alerts;
        return list == null || list.items == null ? new ArrayList<>() : new ArrayList<WeatherAlert>(list.items);
    }

    public CurrentWeather getAirQuality() {
        return airQuality;
    }

    public ForecastGroup getCloudMap() {
        return cloudMap;
    }

    public ArrayList<CityLocation> getEarthquakes() {
        synchronized (earthquakes) {
            return new ArrayList<>(earthquakes);
        }
    }

    /** Stores the hourly half of a loaded forecast pair; an empty or null list keeps the old one. */
    public static void setFirst(City city, ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (city.hourlyForecasts) {
            city.hourlyForecasts.clear();
            city.hourlyForecasts.addAll(list);
        }
    }

    /** Stores the daily half of a loaded forecast pair; an empty or null list keeps the old one. */
    public static void setSecond(City city, ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (city.dailyForecasts) {
            city.dailyForecasts.clear();
            city.dailyForecasts.addAll(list);
        }
    }

    /** Two entries of the list are the same city when their ids match. */
    @Override
    public boolean equals(Object o) {
        return o instanceof City && ((City) o).cityData.cityId == cityData.cityId;
    }

    @Override
    public int hashCode() {
        return cityData.cityId;
    }

    /** A load of kind ended without new data: the listeners hear of it as a failure. */
    public static void notifyLoaded(int kind, City city) {
        mainHandler.post(new UpdateTask(kind, city, 0, 2));
    }

    /** A load of kind ended with its data stored: the observers and listeners hear of it. */
    public static void notifyLoadedWithFlag(int kind, City city, boolean withNetwork) {
        mainHandler.post(new app.weather.tasks.WeatherTask(kind, 3, city));
    }
}
