/*
 * Keeps a local copy of the USGS 2.5_week summary feed and turns it into CityLocation entries.
 * fetchData downloads again when the cache file is missing, over an hour old or dated in the
 * future. It swaps the new file in only if the file parses with features, then hands off to
 * loadCached. loadCached parses again only when the file's modification time differs from the last
 * one it parsed. That time and the parsed list live in static fields guarded by LOCK. isCacheValid
 * accepts a list only if it came from that latest parse and the parse's file time lies within the
 * past hour.
 */
package fenvaro.lib.weather.weather_data.data_service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.airquality.EarthquakeParser;
import app.weather.cache.CityDataStore;
import app.weather.model.CityData;
import app.weather.model.CityLocation;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

import java.io.File;
import java.util.ArrayList;

/**
 * 地震数据源 - 从USGS获取地震信息
 */
public final class EarthquakeDataSource extends CachedDataSource {
    /**
     * File modification time of the last parsed feed, 0 before any parse. It is static, so every
     * instance, including the one in each ServiceBundle, sees the same value.
     */
    public static long lastLoadedTime;
    public static ArrayList<CityLocation> cachedQuakes;
    public static final Object LOCK = new Object();

    public static String cacheFolder() {
        return WeatherStats.application.getCacheDir().getAbsolutePath() + "/WeatherDataDownload/USGS/";
    }

    /**
     * 检查缓存是否有效
     */
    @Override
    public final boolean isCacheValid(@NonNull final CityData city, @Nullable final Object data) {
        // Unchecked cast: data must be the list loadCached returned, or null; the city argument is
        // not consulted.
        ArrayList<CityLocation> quakeList = (ArrayList<CityLocation>) data;
        if (quakeList != null && !quakeList.isEmpty()) {
            long lastLoaded = EarthquakeDataSource.lastLoadedTime;
            // 检查时间戳是否匹配且在有效期内
            if (quakeList.get(0).timestamp == lastLoaded && lastLoaded != 0) {
                long now = System.currentTimeMillis();
                // 3600000 ms is one hour. With a load at time T, a check at T plus 59 minutes
                // passes; one at T plus 61 minutes, or at any time before T, fails.
                return lastLoaded <= now && now <= lastLoaded + 3600000L;
            }
        }
        return false;
    }

    /**
     * 从API获取地震数据
     */
    @Nullable
    @Override
    public final Object fetchData(@NonNull final CityData city) {
        // LOCK serializes this with loadCached across all instances, and cacheIo locks the file
        // itself for the whole check, download and rename sequence.
        synchronized (EarthquakeDataSource.LOCK) {
            File f = new File(EarthquakeDataSource.cacheFolder() + "Earthquake7Day25.json");
            cacheIo.lock(f);
            try {
                boolean valid = false;
                if (f.exists()) {
                    long lastModified = f.lastModified();
                    // 文件在一小时内更新过则直接使用
                    if (lastModified != 0) {
                        long now = System.currentTimeMillis();
                        valid = lastModified <= now && now <= lastModified + 3600000L;
                    }
                }
                if (valid) {
                    return loadCached(city);
                } else {
                    // The download lands in a separate .new file, so the current cache file is
                    // replaced only after the new one has parsed with features.
                    File oldFile = new File(EarthquakeDataSource.cacheFolder() + "Earthquake7Day25.old.json");
                    File newFile = new File(EarthquakeDataSource.cacheFolder() + "Earthquake7Day25.new.json");
                    // "weather.server" points the feed at a stand-in (stubs/server); its own host is the default.
                    String url = System.getProperty("weather.server", "https://earthquake.usgs.gov") + "/earthquakes/feed/v1.0/summary/2.5_week.geojson";
                    if (downloader.download(WeatherRequests.openStream(url), newFile)) {
                        _JsonEarthquakeList quakeList = (_JsonEarthquakeList) new CityDataStore(new EarthquakeFeedTypeToken()).readJsonFile(newFile);
                        if (quakeList != null && quakeList.features != null) {
                            WeatherStats.collectDatasourceUpdate(city.cityName, "USGS.Earthquake", true);
                            if (oldFile.exists()) {
                                oldFile.delete();
                            }
                            if (f.exists()) {
                                f.renameTo(oldFile);
                            }
                            newFile.renameTo(f);
                        } else {
                            // The download succeeded but the parse did not: failure is recorded,
                            // the existing file stays in place and the .new file is left on disk.
                            WeatherStats.collectDatasourceUpdate(city.cityName, "USGS.Earthquake", false);
                        }
                    }
                    // Reached on success and on failure alike, so a failed refresh still returns
                    // whatever the current file yields.
                    return loadCached(city);
                }
            } finally {
                cacheIo.unlock(f);
            }
        }
    }

    /**
     * 加载缓存的地震数据
     */
    @Nullable
    @Override
    public final ArrayList<CityLocation> loadCached(@NonNull final CityData city) {
        synchronized (EarthquakeDataSource.LOCK) {
            File f = new File(EarthquakeDataSource.cacheFolder() + "Earthquake7Day25.json");
            // A missing file counts as time 0, which equals the initial lastLoadedTime. So before
            // any file exists, this returns cachedQuakes, which starts as null.
            long lastModified = f.exists() ? f.lastModified() : 0;
            if (lastModified != EarthquakeDataSource.lastLoadedTime) {
                cacheIo.lock(f);
                try {
                    _JsonEarthquakeList quakeList = (_JsonEarthquakeList) new CityDataStore(new EarthquakeListTypeToken()).readJsonFile(f);
                    // Both statics are set together, so the list's timestamp and lastLoadedTime
                    // stay a matching pair for isCacheValid.
                    ArrayList<CityLocation> quakes = cachedQuakes = EarthquakeParser.parseEarthquakes(quakeList, lastModified);
                    EarthquakeDataSource.lastLoadedTime = lastModified;
                    return quakes;
                } finally {
                    cacheIo.unlock(f);
                }
            }
            return EarthquakeDataSource.cachedQuakes;
        }
    }
}
