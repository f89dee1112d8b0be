/*
 * Runs one OpenWeather forecast job as a Callable chosen by mode: 0 refreshes and reads hourly
 * data, 1 refreshes and reads daily data, 2 reads the hourly cache only, and any other value reads
 * the daily cache only. For modes 0 and 1 it locks the cache file. It keeps the file when it is
 * still fresh, or else downloads straight from Api and rotates the files, and then releases the
 * lock. If that did not succeed, it falls back to the provider's own refresh methods, first with
 * false and then with true. Finally it reads whatever file is on disk through OpenWeatherSource.
 */
package fenvaro.lib.weather.weather_data.data_service;

import app.weather.model.CityData;
import app.weather.cache.CityDataStore;
import config.ApiConfigImpl;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.airquality.TypedItem;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

public final class HourlyDailyLoader implements Callable {
    /**
     * Job selector; call() describes the four cases.
     */
    public final int mode;
    public final OpenWeatherSource provider;
    public final CityData request;

    /**
     * No work happens until call() runs.
     */
    public HourlyDailyLoader(OpenWeatherSource provider, CityData request, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.request = request;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                OpenWeatherSource provider = this.provider;
                CityData request = this.request;
                // These getClass() calls, here and below, throw NullPointerException early when
                // the provider or its cacheIo is null.
                provider.getClass();
                File file = new File(provider.getCacheDirectory(request) + "/Hourly96.json");
                provider.cacheIo.getClass();
                FileLockManager.lock(file);
                boolean didRefresh;
                try {
                    boolean exists = file.exists();
                    boolean success = false;
                    // Hourly data stays valid for 12 hours
                    if (exists) {
                        long lastModified = file.lastModified();
                        long currentTimeMillis = System.currentTimeMillis();
                        // For example, a file written at 08:00 is fresh at 19:59 and stale from
                        // 20:00; a modification time at or after now also counts as stale.
                        success = currentTimeMillis > lastModified && currentTimeMillis < lastModified + 43200000;
                    }
                    // Short-circuit: a fresh file skips the download entirely.
                    didRefresh = success || downloadHourly96Data(provider, request, file);
                } finally {
                    // The lock is released before resolveRefresh, so the fallback refreshes and
                    // the final read run outside it.
                    FileLockManager.unlock(file);
                }
                return resolveRefresh(didRefresh, provider, request);
            }
            case 1: {
                OpenWeatherSource provider = this.provider;
                CityData request = this.request;
                provider.getClass();
                File file = new File(provider.getCacheDirectory(request) + "/Daily16.json");
                provider.cacheIo.getClass();
                FileLockManager.lock(file);
                boolean didRefresh;
                try {
                    boolean exists = file.exists();
                    boolean success = false;
                    // Daily data stays valid for 24 hours
                    if (exists) {
                        long lastModified = file.lastModified();
                        long currentTimeMillis = System.currentTimeMillis();
                        // At 86400000 ms, a file written at 08:00 is stale from 08:00 the next
                        // day.
                        success = currentTimeMillis > lastModified && currentTimeMillis < lastModified + 86400000;
                    }
                    didRefresh = success || downloadDaily16Data(provider, request, file);
                } finally {
                    FileLockManager.unlock(file);
                }
                return resolveRefresh(didRefresh, provider, request);
            }
            case 2:
                // Mode 2 and the default read without any freshness check or download.
                return OpenWeatherSource.loadHourlyFromFile(this.provider, this.request);
            default:
                return OpenWeatherSource.loadDailyFromFile(this.provider, this.request);
        }
    }

    /**
     * Only modes 0 and 1 reach here, so mode 0 means hourly and anything else means daily. Up to
     * two provider refreshes are tried when the direct step failed. A total failure is recorded as
     * a proxy failure, but the cached file is still read and returned, possibly stale or missing.
     */
    private Object resolveRefresh(boolean didRefresh, OpenWeatherSource provider, CityData request) {
        if (!didRefresh) {
            didRefresh = (mode == 0 ? provider.refreshOpenHourly(false, request) : provider.refreshOpenDaily(false, request));
        }
        if (!didRefresh) {
            if (mode == 0) {
                didRefresh = provider.refreshOpenHourly(true, request);
            } else {
                didRefresh = provider.refreshOpenDaily(true, request);
            }
        }
        if (!didRefresh) {
            if (mode == 0) {
                WeatherStats.collectProxyUpdate(request.cityName, "Open.Hourly", false);
            } else {
                WeatherStats.collectProxyUpdate(request.cityName, "Open.Daily", false);
            }
        }

        return loadForecast(provider, request);
    }

    private Object loadForecast(OpenWeatherSource provider, CityData request) {
        if (mode == 0) {
            return OpenWeatherSource.loadHourlyFromFile(provider, request);
        } else {
            return OpenWeatherSource.loadDailyFromFile(provider, request);
        }
    }

    /**
     * Downloads the hourly feed into Hourly96.new.json and accepts it only when the parsed list is
     * non-empty. It then rotates the file into cacheFile and keeps the previous copy as
     * Hourly96.old.json. The .old and .new paths come from cityCachePath with "OpenWeather", so
     * the renames stay within one folder only when the provider's cache directory is that same
     * path.
     */
    private boolean downloadHourly96Data(OpenWeatherSource provider, CityData request, File cacheFile) {
        File oldFile = new File(TypedItem.cityCachePath(request.cityKey, "OpenWeather") + "/Hourly96.old.json");
        File newFile = new File(TypedItem.cityCachePath(request.cityKey, "OpenWeather") + "/Hourly96.new.json");
        InputStream urlStream = Api.getOpenWeather96Hourly(request.latitude, request.longitude, ((ApiConfigImpl) provider.apiConfig).getLanguage());
        provider.downloader.getClass();
        // A failed download returns false with no stats record; a download that parses empty or
        // fails to rotate is recorded as a datasource failure.
        if (FileDownloader.download(urlStream, newFile)) {
            _JsonHourly jsonBean = (_JsonHourly) new CityDataStore(new HourlyForecastTypeToken()).readJsonFile(newFile);
            if (jsonBean != null) {
                List<_JsonHourly._hourly> list = jsonBean.list;
                if (list != null && !list.isEmpty()) {
                    // All three rename steps run even if one fails; true requires each to succeed.
                    boolean backupDeleted = !oldFile.exists() || oldFile.delete();
                    boolean cacheMoved = !cacheFile.exists() || cacheFile.renameTo(oldFile);
                    boolean newRenamed = newFile.renameTo(cacheFile);
                    if (backupDeleted && cacheMoved && newRenamed) {
                        WeatherStats.collectDatasourceUpdate(request.cityName, "Open.Hourly", true);
                        return true;
                    }
                }
            }
            WeatherStats.collectDatasourceUpdate(request.cityName, "Open.Hourly", false);
        }
        return false;
    }

    /**
     * Same flow as downloadHourly96Data, with the Daily16 file names, the daily feed and the
     * "Open.Daily" stats key.
     */
    private boolean downloadDaily16Data(OpenWeatherSource provider, CityData request, File cacheFile) {
        File oldFile = new File(TypedItem.cityCachePath(request.cityKey, "OpenWeather") + "/Daily16.old.json");
        File newFile = new File(TypedItem.cityCachePath(request.cityKey, "OpenWeather") + "/Daily16.new.json");
        InputStream urlStream = Api.getOpenWeather16Daily(request.latitude, request.longitude, ((ApiConfigImpl) provider.apiConfig).getLanguage());
        provider.downloader.getClass();
        if (FileDownloader.download(urlStream, newFile)) {
            _JsonDaily jsonBean = (_JsonDaily) new CityDataStore(new DailyForecastTypeToken()).readJsonFile(newFile);
            if (jsonBean != null) {
                List<_JsonDaily._daily> list = jsonBean.list;
                if (list != null && !list.isEmpty()) {
                    boolean backupDeleted = !oldFile.exists() || oldFile.delete();
                    boolean cacheMoved = !cacheFile.exists() || cacheFile.renameTo(oldFile);
                    boolean newRenamed = newFile.renameTo(cacheFile);
                    if (backupDeleted && cacheMoved && newRenamed) {
                        WeatherStats.collectDatasourceUpdate(request.cityName, "Open.Daily", true);
                        return true;
                    }
                }
            }
            WeatherStats.collectDatasourceUpdate(request.cityName, "Open.Daily", false);
        }
        return false;
    }
}
