/*
 * Provides a city's AccuWeather satellite cloud map, cached as cloud_map.json for three hours.
 * fetchData downloads a new map only when the city already has an AccuWeather key, trying the
 * primary, alternate and primary request once each, and then reads the map back through
 * loadCached. fetchCloudMap and loadCached both hold the file lock on cloud_map.json while they
 * work. loadCached also pre-downloads every image URL with Glide and returns null unless all of
 * them arrive within a shared ten-second budget.
 */
package fenvaro.lib.weather.weather_data.data_service;

import app.weather.model.CityData;
import app.weather.model.CloudImage;
import app.weather.model.ForecastGroup;
import app.weather.cache.CityDataStore;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.airquality.WeatherConverter;
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AccuCloudMapSource extends AccuBaseSource {
    @Override
    public final boolean isCacheValid(CityData cityData, Object obj) {
        ForecastGroup forecastGroup = (ForecastGroup) obj;
        if (forecastGroup != null) {
            if (System.currentTimeMillis() > forecastGroup.timestamp) {
                long currentTimeMillis = System.currentTimeMillis();
                long j6 = forecastGroup.id;
                if (currentTimeMillis <= j6 || currentTimeMillis >= j6 + 10800000) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Object fetchData(CityData cityData) {
        if (!isRefreshRequired(cityData)) {
            boolean fetch = fetchCloudMap(false, cityData);
            if (!fetch) fetch = fetchCloudMap(true, cityData);
            if (!fetch) fetch = fetchCloudMap(false, cityData);
            // Failure is recorded once, after all three attempts fail; success is recorded inside
            // fetchCloudMap.
            if (!fetch) WeatherStats.collectProxyUpdate(cityData.cityName, "Accu.Cloud", false);
        }
        // This runs even when no key is set or every download failed, so callers get whatever map
        // is already on disk.
        return loadCached(cityData);
    }

    @Override
    public final ForecastGroup loadCached(CityData cityData) {
        File file = new File(getCacheDir(cityData) + "/cloud_map.json");
        // getClass() only forces a NullPointerException when cacheIo is null; the lock itself is a
        // static call on the file.
        cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            ForecastGroup convertCloudMap = WeatherConverter.convertCloudMap((_JsonCloudMapBean) new CityDataStore(new CloudMapTypeToken()).readJsonFile(file), cityData.cityId, file.lastModified());
            if (convertCloudMap != null) {
                List list = convertCloudMap.items;

                // Download every cloud image; the map is only usable when all of them arrive in time
                ArrayList arrayList = new ArrayList();
                for (int i10 = 0; i10 < list.size(); i10++) {
                    com.bumptech.glide.request.FutureTarget<File> eVar = com.bumptech.glide.Glide.with(WeatherStats.application).downloadOnly().load(((CloudImage) list.get(i10)).url).submit();
                    arrayList.add(eVar);
                }

                // One deadline covers the whole batch. Each wait gets the time left but never less
                // than one second, so if the first image takes 9.5 s the second still gets a full
                // 1 s.
                long currentTimeMillis = System.currentTimeMillis() + 10000;
                boolean z5 = true;
                int i11 = 0;
                while (true) {
                    if (i11 >= arrayList.size()) {
                        break;
                    }
                    com.bumptech.glide.request.FutureTarget eVar2 = (com.bumptech.glide.request.FutureTarget) arrayList.get(i11);

                    long max = Math.max(currentTimeMillis - System.currentTimeMillis(), 1000L);
                    try {
                        eVar2.get(max, TimeUnit.MILLISECONDS);
                        i11++;

                    } catch (ExecutionException | InterruptedException | TimeoutException unused) {

                        z5 = false;
                        break;
                    }
                }
                // Every future is cancelled afterwards; cancel(false) does not interrupt a
                // download that is already running.
                for (int i12 = 0; i12 < arrayList.size(); i12++) {
                    ((com.bumptech.glide.request.FutureTarget) arrayList.get(i12)).cancel(false);
                }
                // An empty image list skips both loops and returns the map unchanged.
                if (!z5) {
                    return null;
                }
            }
            return convertCloudMap;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    public final boolean fetchCloudMap(boolean z5, CityData cityData) {
        File file = new File(getCacheDir(cityData) + "/cloud_map.json");
        cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long currentTimeMillis = System.currentTimeMillis();
                // The file's age must be under three hours; a modification time at or after now
                // counts as stale and forces a download.
                if (currentTimeMillis > lastModified && currentTimeMillis < lastModified + 10800000) return true;
            }
            File file2 = new File(getCacheDir(cityData) + "/cloud_map.old.json");
            File file3 = new File(getCacheDir(cityData) + "/cloud_map.new.json");
            long currentTimeMillis2 = System.currentTimeMillis();
            // z5 is passed straight to the request builder; fetchData supplies false, true, false.
            CompositeClosingStream accuweatherSatelliteRequest = WeatherRequests.accuweatherSatelliteRequest(cityData.accuWeatherKey, cache.getLanguage(), z5);
            downloader.getClass();
            if (!FileDownloader.download(accuweatherSatelliteRequest, file3)) return false;
            WeatherStats.collectProxyUpdateWait("Accu.Cloud", currentTimeMillis2);
            _JsonCloudMapBean oCloudMap = (_JsonCloudMapBean) new CityDataStore(new CloudMapBeanToken()).readJsonFile(file3);
            String str = cityData.cityName;
            if (oCloudMap != null) {
                _JsonCloudMapBean.OSatellite oSatellite;
                // A parsed map with no satellite images is rejected, and the current cache file is
                // left untouched.
                if ((oSatellite = oCloudMap.Satellite) == null || oSatellite.Images == null || oSatellite.Images.isEmpty()) return false;
                boolean z10 = true;
                // Rotation deletes the old backup, moves the current file to .old, then moves .new
                // into place. All three steps run, and the result is true only when each one
                // succeeds.
                boolean z11 = !file2.exists() || file2.delete();
                boolean z12 = !file.exists() || file.renameTo(file2);

                boolean renameTo = file3.renameTo(file);
                if (z11 && z12 && renameTo) {
                    WeatherStats.collectProxyUpdate(str, "Accu.Cloud", true);
                } else {
                    z10 = false;
                }
                return z10;
            }
            return false;
        } finally {
            FileLockManager.unlock(file);
        }
    }
}
