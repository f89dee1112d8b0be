/*
 * Downloads the WorldWeatherOnline combined hourly-and-daily forecast into one per-city
 * AllInOne.json through two paths: downloadAllInOne goes through the Api client with a chosen
 * apiIndex, and downloadAllInOneHttp goes through WeatherRequests. Both take the same per-file
 * lock and skip the network while the file is fresh. Otherwise they write to AllInOne.new.json,
 * validate it, and rotate it into place while keeping the prior copy as AllInOne.old.json.
 * Freshness uses a per-city lifetime from the static ttlHours map, which defaults to 4 hours and
 * is set by subclasses after they read the cache.
 */
package fenvaro.lib.weather.weather_data.data_service;

import android.text.TextUtils;
import android.util.SparseIntArray;

import config.ApiConfigImpl;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;
import app.airquality.TypedItem;
import app.weather.cache.CityDataStore;
import app.weather.model.CityData;

import java.io.File;
import java.io.InputStream;

public abstract class WorldWeatherOnlineBase extends AccuCityKeyFetcher {
    public final ApiConfigImpl cache = new ApiConfigImpl(3);

    /**
     * Shared by every instance: maps city id to cache lifetime in hours, and cities with no entry
     * use 4.
     */
    public static final SparseIntArray ttlHours = new SparseIntArray();

    public static boolean isFresh(long id, CityData cityData) {
        // Example: an entry of 1 gives a 3600000 ms window and the default 4 gives 14400000 ms; a
        // timestamp in the future is never fresh.
        long ttlMin = ttlHours.get(cityData.cityId, 4) * 3600000L;
        long now = System.currentTimeMillis();
        return now > id && now < id + ttlMin;
    }

    public final boolean downloadAllInOneHttp(boolean isForceRefresh, CityData cityData) {
        String key = cityData.cityKey;
        File file = new File(TypedItem.cityCachePath(key, "WorldWeatherOnline") + "/AllInOne.json");
        cacheIo.lock(file);
        boolean b = false;
        try {
            if (file.exists() && isFresh(file.lastModified(), cityData)) {
                b = true;
            } else {
                File old = new File(TypedItem.cityCachePath(key, "WorldWeatherOnline") + "/AllInOne.old.json");
                File dl = new File(TypedItem.cityCachePath(key, "WorldWeatherOnline") + "/AllInOne.new.json");
                long st = System.currentTimeMillis();

                CompositeClosingStream stream;
                // A city with an AccuWeather key uses the keyed request; otherwise only
                // coordinates and language are sent.
                if (!TextUtils.isEmpty(cityData.accuWeatherKey)) {
                    stream = WeatherRequests.worldWeatherAioRequest(isForceRefresh,
                            cityData.accuWeatherKey, cityData.latitude, cityData.longitude, cache.getLanguage());
                } else {
                    stream = WeatherRequests.worldWeatherAioNcRequest(isForceRefresh,
                            cityData.latitude, cityData.longitude, cache.getLanguage());
                }
                if (downloader.download(stream, dl)) {
                    WeatherStats.collectProxyUpdateWait("wwOnline.AllInOne", st);
                } else {
                    return false;
                }
                _ApiResult_WeatherUpdate res = (_ApiResult_WeatherUpdate) new CityDataStore(new WeatherUpdateTypeToken()).readJsonFile(dl);
                // A parse is accepted only with a non-empty weather list, no null days, and a date
                // on the first day; on rejection the download stays at the .new path and the
                // current cache is kept.
                if (res == null || res.data == null ||
                        res.data.weather == null || res.data.weather.isEmpty() ||
                        res.data.weather.contains(null) ||
                        TextUtils.isEmpty(res.data.weather.get(0).date)) {
                    return false;
                }
                // Each rename step runs even if an earlier one failed, and the result is true only
                // when all three succeed.
                boolean b0 = !old.exists() || old.delete();
                boolean b1 = !file.exists() || file.renameTo(old);
                boolean b2 = dl.renameTo(file);
                b = b0 && b1 && b2;
                if (b) {
                    WeatherStats.collectProxyUpdate(cityData.cityName, "wwOnline.AllInOne", true);
                }
            }
        } finally {
            cacheIo.unlock(file);
        }
        return b;
    }


    /**
     * WorldWeatherOnline 的 2in1 接口，同时获得逐小时和逐天的数据。
     */
    public final boolean downloadAllInOne(CityData cityData, int apiIndex) {
        String key = cityData.cityKey;
        File file = new File(TypedItem.cityCachePath(key, "WorldWeatherOnline") + "/AllInOne.json");
        cacheIo.lock(file);
        boolean b = false;
        try {
            if (file.exists() && isFresh(file.lastModified(), cityData)) {
                b = true;
            } else {
                File old = new File(TypedItem.cityCachePath(key, "WorldWeatherOnline") + "/AllInOne.old.json");
                File dl = new File(TypedItem.cityCachePath(key, "WorldWeatherOnline") + "/AllInOne.new.json");
                InputStream in;
                in = Api.getWorldWeatherOnlineWeatherData(cityData.latitude, cityData.longitude, cache.getLanguage(), apiIndex);
                if (downloader.download(in, dl)) {
                } else {
                    // Unlike the HTTP path, a failed transfer here records no datasource stat;
                    // both a validation failure and the rotation outcome do.
                    return false;
                }

                _ApiResult_WeatherUpdate res = (_ApiResult_WeatherUpdate) new CityDataStore(new WeatherUpdateTypeToken3()).readJsonFile(dl);
                if (res == null || res.data == null ||
                        res.data.weather == null || res.data.weather.isEmpty() ||
                        res.data.weather.contains(null) ||
                        TextUtils.isEmpty(res.data.weather.get(0).date)) {
                    WeatherStats.collectDatasourceUpdate(cityData.cityName, "wwOnline.AllInOne", false);
                    return false;
                }
                boolean b0 = !old.exists() || old.delete();
                boolean b1 = !file.exists() || file.renameTo(old);
                boolean b2 = dl.renameTo(file);
                b = b0 && b1 && b2;
                WeatherStats.collectDatasourceUpdate(cityData.cityName, "wwOnline.AllInOne", b);
            }
        } finally {
            cacheIo.unlock(file);
        }
        return b;
    }
}
