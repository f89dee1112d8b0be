/*
 * Serves one of two cached AccuWeather feeds for a city, chosen by mode: 0 means life indices, any
 * other value means weather alerts. fetchData may download through the download methods, then
 * answers from the read methods, which parse the cached JSON under the same per-file lock. Each
 * download fetches into a .new.json file, validates it, and rotates it into place while keeping
 * the prior copy as .old.json. isCacheValid judges freshness from timestamps carried by the cached
 * result: 48 hours for indices, and 3 or 18 hours for alerts depending on whether any were
 * returned.
 */
package fenvaro.lib.weather.weather_data.data_service;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;
import app.airquality.TypedItem;
import app.airquality.WeatherConverter;
import app.weather.cache.CityDataStore;
import app.weather.model.CityData;
import app.weather.model.LifeIndex;
import app.exec.TimestampedList;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public final class AccuWeatherDataSource extends AccuBaseSource {

    /**
     * Fixed at construction and read by every switch below: 0 selects life indices, any other
     * value selects alerts.
     */
    public final int mode;

    public AccuWeatherDataSource(int i) {
        mode = i;
    }

    @Override
    public final boolean isCacheValid(CityData cityData, Object o) {
        switch (mode) {
            case 0:
                ArrayList<LifeIndex> list = (ArrayList<LifeIndex>) o;
                if (list != null && !list.isEmpty()) {
                    // Freshness comes from the time of the element StringUtils.getFromEnd(list, 1)
                    // returns. The list is valid only if now is after that time and less than
                    // 172800000 ms (48 h) later, so a timestamp in the future also counts as
                    // stale.
                    long id = ((LifeIndex) StringUtils.getFromEnd(list, 1)).time;
                    long now = System.currentTimeMillis();
                    return now > id && now < id + 172800000L;
                }
                return false;
            default:
                return isAlertsFresh((TimestampedList) o);
        }
    }

    @Override
    public final Object loadCached(CityData cityData) {
        switch (mode) {
            case 0:
                return readLifeIndex(cityData);
            default:
                return readAlerts(cityData);
        }
    }

    @Override
    public final Object fetchData(CityData cityData) {
        switch (mode) {
            case 0:
                // Downloads are attempted only when isRefreshRequired returns false; the cached
                // file is read in either case. Attempts go non-forced, forced, then non-forced
                // again, stopping at the first success, and a failed update is recorded only when
                // all three fail.
                if (!isRefreshRequired(cityData)) {
                    boolean b = downloadLifeIndex(false, cityData);
                    if (!b) {
                        b = downloadLifeIndex(true, cityData);
                    }
                    if (!b) {
                        b = downloadLifeIndex(false, cityData);
                    }
                    if (!b)
                        WeatherStats.collectProxyUpdate(cityData.cityName, "Accu.LifeIndex", false);
                }
                return readLifeIndex(cityData);
            default:
                // Same three-attempt order as the life-index branch, applied to alerts.
                if (!isRefreshRequired(cityData)) {
                    boolean b = downloadAlerts(false, cityData);
                    if (!b) {
                        b = downloadAlerts(true, cityData);
                    }
                    if (!b) {
                        b = downloadAlerts(false, cityData);
                    }
                    if (!b)
                        WeatherStats.collectProxyUpdate(cityData.cityName, "Accu.Alert", false);
                }
                return readAlerts(cityData);
        }
    }

    /**
     * A null list is treated as timestamp 0 with no items, which is never fresh. With items the
     * window is 3 h, and an empty result is kept for 18 h. Example: written at T and read at T+5h,
     * an empty list is still fresh (5 < 18) while a non-empty one is stale (5 > 3).
     */
    public static boolean isAlertsFresh(TimestampedList alerts) {
        ArrayList items = alerts == null ? null : alerts.items;
        long id = alerts == null ? 0 : alerts.timestamp;
        long now = System.currentTimeMillis();
        if (items != null && !items.isEmpty()) {
            return now > id && now < id + 10800000L;
        }
        return now > id && now < id + 64800000L; // 数据为空的话，最多每18h刷新一次
    }

    public boolean downloadAlerts(boolean isForceRefresh, CityData cityData) {
        String key = cityData.cityKey;
        File file = new File(getCacheDir(cityData) + "/weather_alters.json");
        boolean b = false;
        // The lock is held across the freshness check, download and rotation; every return inside
        // the try still reaches the unlock in finally.
        cacheIo.lock(file);
        try {
            // readAlerts reports timestamp 0 when the cache file is missing, so the first run for
            // a city always downloads.
            if (!isAlertsFresh(readAlerts(cityData))) {
                File old = new File(TypedItem.cityCachePath(key, "AccuWeather") + "/weather_alters.old.json");
                File dl = new File(TypedItem.cityCachePath(key, "AccuWeather") + "/weather_alters.new.json");
                long st = System.currentTimeMillis();
                CompositeClosingStream in = WeatherRequests.accuweatherAlertRequest(
                        cityData.accuWeatherKey, cache.getLanguage(), isForceRefresh);
                // A failed transfer returns false without touching the current cache file.
                if (downloader.download(in, dl)) {
                    WeatherStats.collectProxyUpdateWait("Accu.Alert", st);
                } else {
                    return false;
                }
                ArrayList alerts = (ArrayList) new CityDataStore(
                        new AlertListTypeToken2()).readJsonFile(dl);
                // Only a null parse is rejected, so an empty alert list still replaces the cache.
                // The three rename steps are separate statements, so each is attempted even if an
                // earlier one failed, and success needs all three.
                if (alerts != null) {
                    boolean b0 = !old.exists() || old.delete();
                    boolean b1 = !file.exists() || file.renameTo(old);
                    boolean b2 = dl.renameTo(file);
                    b = b0 && b1 && b2;
                    if (b) {
                        WeatherStats.collectProxyUpdate(cityData.cityName, "Accu.Alert", true);
                    }
                }
            } else {
                b = true;
            }
        } finally {
            cacheIo.unlock(file);
        }
        return b;
    }

    public ArrayList<LifeIndex> readLifeIndex(CityData cityData) {
        File file = new File(getCacheDir(cityData) + "/life_index.json");
        // The previous copy kept by the download rotation; read only when the current file yields
        // nothing.
        File old = new File(TypedItem.cityCachePath(cityData.cityKey, "AccuWeather") + "/life_index.old.json");

        cacheIo.lock(file);
        try {
            CityDataStore store = new CityDataStore(new IndicesListTypeToken());
            ArrayList<_JsonIndicesBean> data = (ArrayList<_JsonIndicesBean>) store.readJsonFile(file);
            ArrayList<LifeIndex> r = WeatherConverter.convertIndices(data,
                    cityData.cityId, file.lastModified());
            // A null or empty result falls back to the old copy, converted with the old file's own
            // modification time; File.lastModified returns 0 when that file is missing.
            if (r == null || r.isEmpty()) {
                data = (ArrayList<_JsonIndicesBean>) store.readJsonFile(old);
                r = WeatherConverter.convertIndices(data,
                        cityData.cityId, old.lastModified());
            }
            return r;
        } finally {
            cacheIo.unlock(file);
        }
    }

    public TimestampedList readAlerts(CityData cityData) {
        File file = new File(getCacheDir(cityData) + "/weather_alters.json");
        cacheIo.lock(file);
        try {
            ArrayList alerts = (ArrayList) new CityDataStore(
                    new AlertListTypeToken()).readJsonFile(file);
            ArrayList r = WeatherConverter.convertAlerts(alerts,
                    cityData.cityId, file.lastModified());
            // The timestamp is the file's modification time, 0 when the file does not exist, which
            // isAlertsFresh treats as stale.
            return new TimestampedList(r, file.lastModified());
        } finally {
            cacheIo.unlock(file);
        }
    }

    public boolean downloadLifeIndex(boolean isForceRefresh, CityData cityData) {
        String key = cityData.cityKey;
        File file = new File(getCacheDir(cityData) + "/life_index.json");
        boolean b = false;

        cacheIo.lock(file);
        try {
            // Freshness here is the cache file's modification time within 48 h, unlike
            // downloadAlerts, which judges the parsed content.
            if (file.exists()) {
                long time = file.lastModified();
                long now = System.currentTimeMillis();
                if (now > time && now < time + 172800000L) {
                    b = true;
                }
            }
            if (!b) {
                File old = new File(TypedItem.cityCachePath(key, "AccuWeather") + "/life_index.old.json");
                File dl = new File(TypedItem.cityCachePath(key, "AccuWeather") + "/life_index.new.json");
                long st = System.currentTimeMillis();

                CompositeClosingStream in = WeatherRequests.accuweatherLifeIndexRequest(cityData.accuWeatherKey,
                        cache.getLanguage(), isForceRefresh);
                if (downloader.download(in, dl)) {
                    WeatherStats.collectProxyUpdateWait("Accu.LifeIndex", st);
                } else {
                    return false;
                }
                ArrayList<_JsonIndicesBean> data = (ArrayList<_JsonIndicesBean>) new CityDataStore(
                        new IndicesListTypeToken2()).readJsonFile(dl);
                // Rejects a null or empty list, any null element, or a first entry without
                // LocalDateTime; the current cache stays untouched and the download is not rotated
                // in.
                if (data == null || data.isEmpty() ||
                        data.contains(null) ||
                        TextUtils.isEmpty(data.get(0).LocalDateTime)) {
                    return false;
                }
                // Rotate: drop the old backup, move the current file onto it, then move the
                // download into place; success is recorded only if all three steps succeed.
                boolean b0 = !old.exists() || old.delete();
                boolean b1 = !file.exists() || file.renameTo(old);
                boolean b2 = dl.renameTo(file);
                b = b0 && b1 && b2;
                if (b) {
                    WeatherStats.collectProxyUpdate(cityData.cityName, "Accu.LifeIndex", true);
                }
            }
        } finally {
            cacheIo.unlock(file);
        }
        return b;
    }
}
