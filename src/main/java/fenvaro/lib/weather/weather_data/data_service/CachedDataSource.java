/*
 * Abstract base for a data source. fetchData obtains data for a city, loadCached returns the
 * stored copy, and isCacheValid judges a loaded object against that city. The refresh check and
 * parameter collection default to doing nothing.
 */
package fenvaro.lib.weather.weather_data.data_service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.FileDownloader;
import app.download.FileLockManager;
import app.weather.model.CityData;

import java.util.HashMap;

public abstract class CachedDataSource {
    /**
     * Per-instance helpers for locking cache files and downloading into them; EarthquakeDataSource
     * uses both inside fetchData.
     */
    public final FileLockManager cacheIo = new FileLockManager();
    public final FileDownloader downloader = new FileDownloader();

    public boolean isRefreshRequired(@NonNull final CityData city) {
        return false;
    }

    public void collectParams(@NonNull final CityData city,
                       @NonNull final HashMap<String, String> stats) {
    }

    @Nullable
    public abstract Object fetchData(@NonNull final CityData city);

    @Nullable
    public abstract Object loadCached(@NonNull final CityData city);

    public abstract boolean isCacheValid(@NonNull final CityData city, @Nullable final Object data);
}
