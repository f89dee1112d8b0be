/*
 * Provides WorldWeatherOnline hourly and daily forecasts as a Pair read from the cached
 * AllInOne.json. fetchData tries the base class download paths in turn, reloads the cache, and,
 * when the result is not usable, may substitute data from two OpenWeatherSource instances.
 * loadCached also tunes the shared per-city ttlHours: 1 hour when a forecast code of 6 or 7
 * appears within the next 3 hours, otherwise usually 4. That lifetime changes how soon isFresh and
 * isUsable consider the cache stale.
 */
package fenvaro.lib.weather.weather_data.data_service;

import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;
import app.airquality.TypedItem;
import app.airquality.WeatherParser2;
import settings.RegionSettings;
import app.weather.cache.CityDataStore;
import app.weather.model.CityData;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import android.util.Pair;
import app.download.FileLockManager;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.TimeZone;

public final class WorldWeatherOnlineDataSource
        extends WorldWeatherOnlineBase {

    /**
     * When false, fetchData returns the reloaded cache even if it is unusable, without trying the
     * OpenWeatherSource fallbacks.
     */
    public boolean fallbackEnabled = true;

    @Override
    public final boolean isCacheValid(CityData cityData, Object o) {
        // o must be null or a Pair, since any other type fails the cast; isUsable handles null.
        return isUsable(cityData, (Pair) o);
    }

    @Override
    public final Object loadCached(CityData cityData) {
        String key = cityData.cityKey;
        TimeZone tz = cityData.timeZone;
        int cityId = cityData.cityId;
        File file = new File(TypedItem.cityCachePath(key, "WorldWeatherOnline") + "/AllInOne.json");
        File old = new File(TypedItem.cityCachePath(key, "WorldWeatherOnline") + "/AllInOne.old.json");

        cacheIo.lock(file);
        try {
            CityDataStore store = new CityDataStore(new WeatherUpdateTypeToken2());
            _ApiResult_WeatherUpdate res = (_ApiResult_WeatherUpdate) store.readJsonFile(file);
            Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> r =
                    WeatherParser2.parseWeatherUpdate(res, cityId,
                            file.lastModified(), tz);
            ArrayList<HourlyForecast> hourly = r.first;
            ArrayList<DailyForecast> forecasts = r.second;

            // If either half is missing, the backup file is parsed and fills only the missing
            // half, so the result can mix current hourly data with older daily data or the
            // reverse. The lifetime is reset to 4 h in this case.
            if (hourly == null || hourly.isEmpty() ||
                    forecasts == null || forecasts.isEmpty()) {
                res = (_ApiResult_WeatherUpdate) store.readJsonFile(old);
                Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> r2 =
                        WeatherParser2.parseWeatherUpdate(res, cityId,
                                old.lastModified(), tz);
                if (hourly == null || hourly.isEmpty()) {
                    hourly = r2.first;
                }
                if (forecasts == null || forecasts.isEmpty()) {
                    forecasts = r2.second;
                }

                ttlHours.put(cityId, 4);
                r = new Pair<>(hourly, forecasts);
            } else {
                // Hourly entries before now are skipped. A code of 6 or 7 within the next 3 h ends
                // the scan with a 1 h lifetime, and the first entry at least 3 h ahead ends it
                // with 4 h. If neither happens, the previous lifetime is kept.
                long now = System.currentTimeMillis();
                for (int i = 0; i < hourly.size(); i++) {
                    HourlyForecast hf = hourly.get(i);
                    if (hf.time >= now &&
                            hf.time < now + 10800000L) {
                        if (hf.code == 6 ||
                                hf.code == 7) {
                            ttlHours.put(cityId, 1);
                            break;
                        }
                    } else if (hf.time >= now + 10800000L) {
                        ttlHours.put(cityId, 4);
                        break;
                    }
                }
            }
            return r;

        } finally {
            cacheIo.unlock(file);
        }
    }

    @Override
    public final Object fetchData(CityData cityData) {
        // The Api index order depends on the region: 0 then 1 when RegionSettings.isInternational
        // is true, otherwise 1 then 0. After that comes the HTTP path, non-forced and then forced.
        boolean isPrimaryFirst = RegionSettings.isInternational();
        boolean r = downloadAllInOne(cityData, isPrimaryFirst ? 0 : 1);
        if (!r) {
            r = downloadAllInOne(cityData, isPrimaryFirst ? 1 : 0);
        }
        if (!r) {
            r = downloadAllInOneHttp(false, cityData);
        }
        if (!r) {
            r = this.downloadAllInOneHttp(true, cityData);
        }
        if(!r){
            WeatherStats.collectProxyUpdate(cityData.cityName, "wwOnline.AllInOne", false);
        }
        // The cache is reloaded whether or not a download succeeded; the lifetime loadCached sets
        // applies to the isUsable check just below and to the next fetch.
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> r2 = (Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>) loadCached(cityData);
        // 数据不可用时依次尝试备用数据源，都不可用则保留原数据
        if(fallbackEnabled && !isUsable(cityData, r2)) {
            Object monitor = FileLockManager.locks;
            ArrayList<CachedDataSource> ds = new ArrayList<>();
            // Each fallback source is created with its fallbackEnabled set to false before use.
            OpenWeatherSource first = new OpenWeatherSource(0);
            first.fallbackEnabled = false;
            ds.add(first);
            OpenWeatherSource second = new OpenWeatherSource(1);
            second.fallbackEnabled = false;
            ds.add(second);
            Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fallback = null;
            // The first candidate that its own source's isCacheValid accepts is taken; if none
            // pass, the reloaded cache is returned unchanged.
            for(CachedDataSource d: ds) {
                Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> candidate =
                        (Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>) d.fetchData(cityData);
                if(d.isCacheValid(cityData, candidate)) {
                    fallback = candidate;
                    break;
                }
            }
            if (fallback != null) {
                r2 = fallback;
            }
        }
        return r2;
    }

    /**
     * Both lists must be non-empty, and the elements StringUtils.getFromEnd(..., 1) picks from
     * each must be fresh: the hourly one by its version, the daily one by its id, both read as
     * millisecond timestamps against the city's ttlHours lifetime.
     */
    public final boolean isUsable(CityData cd, Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> p){
        // 需要两种类型的天气数据同时有效
        if(p == null || p.first == null || p.second == null || p.first.isEmpty() || p.second.isEmpty())
            return false;
        HourlyForecast hh = (HourlyForecast) StringUtils.getFromEnd(p.first, 1);
        DailyForecast dd = (DailyForecast) StringUtils.getFromEnd(p.second, 1);
        return isFresh(hh.version, cd) && isFresh(dd.id, cd);
    }
}
