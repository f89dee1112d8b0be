/*
 * Joins WorldWeatherOnline (id 2) and both OpenWeatherSource variants (ids 3 and 4) into one
 * source whose cache is a SparseArray of ForecastCache entries. Reads and fetches submit one
 * ProxyReadTask per source to the shared pool and then await them in key order. The cache is valid
 * only when each source has an entry its own check accepts, and a refresh is needed when any
 * source asks for one.
 */
package fenvaro.lib.weather.weather_data.data_service;

import android.util.Log;
import android.util.SparseArray;

import fenvaro.lib.weather.weather_data.WeatherStats;
import app.weather.model.CityData;
import app.weather.model.ForecastCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CombinedWeatherSource extends CachedDataSource {
    public static final int DEFAULT_ID = 0;

    /**
     * SparseArray iterates keys in ascending order, so each loop below visits ids 2, 3 and 4 in
     * turn.
     */
    public final SparseArray<CachedDataSource> sources = new SparseArray<>();

    public CombinedWeatherSource() {
        sources.put(2, new WorldWeatherOnlineDataSource());
        sources.put(3, new OpenWeatherSource(1));
        sources.put(4, new OpenWeatherSource(0));
    }

    @Override
    public final boolean isCacheValid(CityData cityData, Object cache) {
        boolean valid = false;
        if (cache != null) {
            valid = true;
            SparseArray<?> cacheList = (SparseArray<?>) cache;
            for (int i = 0; i < sources.size(); i++) {
                int id = sources.keyAt(i);
                CachedDataSource src = sources.valueAt(i);

                ForecastCache cacheEntry = (ForecastCache) cacheList.get(id);

                if (cacheEntry == null || !src.isCacheValid(cityData, cacheEntry.store)) {
                    valid = false;
                    break;
                }
            }
        }

        return valid;
    }

    @Override
    public final boolean isRefreshRequired(CityData cityData) {
        boolean refreshRequired = false;

        for (int i = 0; i < sources.size(); i++) {
            CachedDataSource src = sources.valueAt(i);

            if (src.isRefreshRequired(cityData)) {
                refreshRequired = true;
                break;
            }
        }

        return refreshRequired;
    }

    @Override
    public final Object loadCached(CityData cityData) {
        ArrayList<Future> tasks = new ArrayList<>();

        for (int i = 0; i < sources.size(); i++) {
            int id = sources.keyAt(i);
            CachedDataSource src = sources.valueAt(i);

            ProxyReadTask task = new ProxyReadTask(cityData, id, src, 0);

            Future future = WeatherStats.taskRunner.pool.submit(task);
            tasks.add(future);
        }

        SparseArray<ForecastCache> result = new SparseArray<>();

        for (Future future : tasks) {
            try {
                ForecastCache r = (ForecastCache) future.get();

                Log.d("g0", "_FenvaroProxyUpdateDataHelperPreview.readFromCache: " + r);

                if (r != null) {
                    // Results are keyed by their limit field rather than by the loop id, and a
                    // null result adds nothing.
                    result.put(r.limit, r);
                }
            } catch (ExecutionException | InterruptedException ignored) {}
        }

        return result;
    }

    @Override
    public final Object fetchData(CityData cityData) {
        ArrayList<Future> tasks = new ArrayList<>();

        for (int i = 0; i < sources.size(); i++) {
            int id = sources.keyAt(i);
            CachedDataSource src = sources.valueAt(i);

            ProxyReadTask task = new ProxyReadTask(cityData, id, src, 1);

            Future future = WeatherStats.taskRunner.pool.submit(task);
            tasks.add(future);
        }

        SparseArray<ForecastCache> result = new SparseArray<>();

        for (Future future : tasks) {
            try {
                ForecastCache r = (ForecastCache) future.get();

                Log.d("g0", "_FenvaroProxyUpdateDataHelperPreview.readFromCacheOrHttp: " + r);

                if (r != null) {
                    result.put(r.limit, r);
                }
            } catch (ExecutionException | InterruptedException ignored) {}
        }

        return result;
    }

    @Override
    public final void collectParams(CityData cityData, HashMap cacheParams) {
        for (int i = 0; i < sources.size(); i++) {
            CachedDataSource src = sources.valueAt(i);

            src.collectParams(cityData, cacheParams);
        }
    }
}
