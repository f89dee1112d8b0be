/*
 * Caches a city's World Air Quality Index feed as waqi.json for one hour and turns it into a
 * CurrentWeather through AirQualityParser. fetchData holds the file lock and reuses a fresh file.
 * Otherwise it downloads into waqi.new.json and rotates that file in when the response has data
 * and an "ok" status, then reads the result with loadCached. isCacheValid applies the same
 * one-hour window to the parsed object's id.
 */
package fenvaro.lib.weather.weather_data.data_service;

import app.weather.model.CityData;
import app.weather.model.CurrentWeather;
import app.weather.cache.CityDataStore;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.airquality.AirQualityParser;
import app.airquality.TypedItem;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream;
import fenvaro.lib.weather.weather_data.WeatherStats;

import java.io.File;
import java.util.Locale;

public final class WaqiAirQualityCache extends CachedDataSource {
    @Override
    public final boolean isCacheValid(CityData cityData, Object obj) {
        CurrentWeather currentWeather = (CurrentWeather) obj;
        if (currentWeather != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long j6 = currentWeather.id;
            if (currentTimeMillis > j6 && currentTimeMillis < j6 + 3600000) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object fetchData(CityData cityData) {
        File file = new File(TypedItem.cityCachePath(cityData.cityKey, "WorldAqiProject") + "/waqi.json");
        cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            // The cached file stays valid for one hour
            if (file.exists()) {
                long lastModified = file.lastModified();
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis > lastModified && currentTimeMillis < lastModified + 3600000) {
                    // loadCached locks the same file again while this method still holds its lock.
                    return loadCached(cityData);
                }
            }
            File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "WorldAqiProject") + "/waqi.old.json");
            File file3 = new File(TypedItem.cityCachePath(cityData.cityKey, "WorldAqiProject") + "/waqi.new.json");
            // "weather.server" points the feed at a stand-in (stubs/server); its own host is the default.
            CompositeClosingStream g3 = WeatherRequests.openStream(String.format(Locale.US, "%s/feed/geo:%.7f;%.7f/?token=YOUR_WAQI_TOKEN", System.getProperty("weather.server", "https://api.waqi.info"), cityData.latitude, cityData.longitude));
            downloader.getClass();
            // A failed download leaves the files as they are and falls through to read the
            // existing cache.
            if (FileDownloader.download(g3, file3)) {
                _JsonAirQualityBean_waqi oAirQuality = (_JsonAirQualityBean_waqi) new CityDataStore(new AirQualityTypeToken()).readJsonFile(file3);
                String str = cityData.cityName;
                // The status check ignores case, so "OK" passes. Any other status, a null bean or
                // null data keeps the current file and records a failure.
                if (oAirQuality != null && oAirQuality.data != null && "ok".equalsIgnoreCase(oAirQuality.status)) {
                    WeatherStats.collectDatasourceUpdate(str, "Waqi.AirQuality", true);
                    // Delete and rename results are ignored here, so the method carries on even if
                    // rotation fails, and loadCached may then read the older file.
                    if (file2.exists()) {
                        file2.delete();
                    }
                    if (file.exists()) {
                        file.renameTo(file2);
                    }
                    file3.renameTo(file);
                } else {
                    WeatherStats.collectDatasourceUpdate(str, "Waqi.AirQuality", false);
                }
            }
            return loadCached(cityData);
        } finally {
            FileLockManager.unlock(file);
        }
    }

    @Override
    public final CurrentWeather loadCached(CityData cityData) {
        File file = new File(TypedItem.cityCachePath(cityData.cityKey, "WorldAqiProject") + "/waqi.json");
        cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            // java.io.File.lastModified reports 0 when waqi.json does not exist, and that 0 is
            // what the parser receives.
            return AirQualityParser.parseAirQuality((_JsonAirQualityBean_waqi) new CityDataStore(new AirQualityTypeToken2()).readJsonFile(file), cityData.cityId, file.lastModified(), cityData.timeZone);
        } finally {
            FileLockManager.unlock(file);
        }
    }
}
