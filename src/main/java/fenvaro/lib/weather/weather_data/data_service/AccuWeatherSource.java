/*
 * Supplies AccuWeather forecasts for a city from two cached JSON files, hourly72 and daily10, and
 * joins them into one Pair. fetchData hands the hourly refresh to an AccuFetchTask on the shared
 * pool while it refreshes the daily file on the calling thread, then reads both back; loadCached
 * makes the same split but only reads. Each file is locked through FileLockManager on its current
 * path, and a download goes to a .new file that is validated before it is rotated in. With
 * fallbackEnabled set, a stale result starts a search of other sources.
 */
package fenvaro.lib.weather.weather_data.data_service;

import android.text.TextUtils;

import app.airquality.TypedItem;
import app.airquality.WeatherConverter;
import app.weather.cache.CityDataStore;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.weather.model.CityData;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import android.util.Pair;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * AccuWeather source whose cache is a Pair of hourly (first) and daily (second) forecast
 * lists.
 */
public final class AccuWeatherSource extends AccuBaseSource {
    /**
     * fetchData clears this on each fallback source it creates.
     */
    public boolean fallbackEnabled;

    @Override
    public final boolean isCacheValid(CityData cityData, Object cache) {
        return isPairFresh(cityData, (Pair) cache);
    }

    @Override
    public final Object loadCached(CityData cityData) {
        Future<ArrayList> hourlyFuture = WeatherStats.taskRunner.pool.submit(new AccuFetchTask(this, cityData, 0));

        ArrayList<DailyForecast> dailyForecasts = loadDailyCache(cityData);

        ArrayList<HourlyForecast> hourlyForecasts;

        try {
            hourlyForecasts = hourlyFuture.get();
        } catch (InterruptedException e) {
            hourlyForecasts = null;
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        return new Pair(hourlyForecasts, dailyForecasts);
    }

    @Override
    public final Object fetchData(CityData cityData) {
        Future<ArrayList> hourlyFuture = WeatherStats.taskRunner.pool.submit(new AccuFetchTask(this, cityData, 1));

        // As in AccuFetchTask, downloads run only when isRefreshRequired is false, direct first
        // and proxy only after a direct failure.
        if (!isRefreshRequired(cityData)) {
            boolean normalResult = downloadDaily10(false, cityData);

            if (!normalResult) {
                boolean proxyResult = downloadDaily10(true, cityData);

                if (!proxyResult) {
                    WeatherStats.collectProxyUpdate(cityData.cityName, "Accu.Daily", false);
                }
            }
        }

        // Read after the download attempts, so it sees a newly rotated file, or the previous files
        // when both attempts failed.
        ArrayList<DailyForecast> dailyForecasts = loadDailyCache(cityData);

        ArrayList<HourlyForecast> hourlyForecasts;

        try {
            hourlyForecasts = hourlyFuture.get();
        } catch (InterruptedException e) {
            hourlyForecasts = null;
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        Pair result = new Pair(hourlyForecasts, dailyForecasts);

        // Stale AccuWeather data: try the other sources, without their own fallback
        if (fallbackEnabled && !isPairFresh(cityData, result)) {
            Object lockInstance = FileLockManager.locks;
            ArrayList<CachedDataSource> sources = new ArrayList<>();

            {
                WorldWeatherOnlineDataSource src = new WorldWeatherOnlineDataSource();
                src.fallbackEnabled = false;

                sources.add(src);
            }
            {
                OpenWeatherSource src = new OpenWeatherSource(0);
                src.fallbackEnabled = false;

                sources.add(src);
            }
            {
                OpenWeatherSource src = new OpenWeatherSource(1);
                src.fallbackEnabled = false;

                sources.add(src);
            }

            Pair fallback = null;

            // Each fallback is fetched on this thread in list order, and the first one whose own
            // isCacheValid accepts its data wins.
            for (CachedDataSource src : sources) {
                Pair data = (Pair) src.fetchData(cityData);

                if (src.isCacheValid(cityData, data)) {
                    fallback = data;
                    break;
                }
            }

            // With no valid fallback the stale AccuWeather pair is returned as it is.
            if (fallback != null) {
                result = fallback;
            }
        }

        return result;
    }

    /**
     * Makes sure daily10.json exists and is under six hours old, downloading it if not; isProxy is
     * passed through to the request builder. Returns true for a fresh file or for a valid download
     * rotated into place, and false for any failed download, parse or rename.
     */
    public final boolean downloadDaily10(boolean isProxy, CityData cityData) {
        String cityName = cityData.cityName;

        File src = new File(StringUtils.concat(new StringBuilder(), getCacheDir(cityData), "/daily10.json"));

        // Held from the age check through rotation and released in finally; loadDailyCache locks
        // the same path.
        FileLockManager.lock(src);

        try {
            boolean useCache = src.exists();

            if (useCache) {
                long timestamp = src.lastModified();
                long now = System.currentTimeMillis();

                // Fresh means modified strictly before now and less than 21600000 ms (6 hours)
                // ago: a file written at 10:00 is reused until just before 16:00, and a future
                // timestamp counts as stale.
                useCache = now > timestamp && now < (timestamp + 21600000L);
            }

            if (useCache) {
                return true;
            }

            String cityKey = cityData.cityKey;
            // Downloads land in daily10.new.json, so a bad response never replaces the current
            // file.
            File oldFile = new File(TypedItem.cityCachePath(cityKey, "AccuWeather") + "/daily10.old.json");
            File newFile = new File(TypedItem.cityCachePath(cityKey, "AccuWeather") + "/daily10.new.json");

            long start = System.currentTimeMillis();

            CompositeClosingStream is = WeatherRequests.accuweatherDailyRequest(cityData.accuWeatherKey, cache.getLanguage(), isProxy);
            boolean downloadResult = FileDownloader.download(is, newFile);

            if (!downloadResult) {
                return false;
            }

            WeatherStats.collectProxyUpdateWait("Accu.Daily", start);

            CityDataStore store = new CityDataStore(new TenDayWeatherToken2());

            _Json10DayWeatherBean dailyWeatherBean = (_Json10DayWeatherBean) store.readJsonFile(newFile);

            // Usable only if it parses, has a non-empty forecast list with no null entries, and
            // has a first entry with a Date; otherwise false lets fetchData retry through the
            // proxy.
            if (dailyWeatherBean == null
                    || dailyWeatherBean.DailyForecasts == null
                    || dailyWeatherBean.DailyForecasts.isEmpty()
                    || dailyWeatherBean.DailyForecasts.contains(null)
                    || TextUtils.isEmpty(dailyWeatherBean.DailyForecasts.get(0).Date)) {
                return false;
            }

            // Rotation drops the old backup, moves the current file to .old, then moves the new
            // file in, and a step with nothing to move counts as done; if any step fails the
            // result is false.
            boolean deleted = !oldFile.exists() || oldFile.delete();
            boolean renamed2 = !src.exists() || src.renameTo(oldFile);
            boolean renamed = newFile.renameTo(src);

            if (deleted && renamed2 && renamed) {
                WeatherStats.collectProxyUpdate(cityName, "Accu.Daily", true);
                return true;
            }

            return false;
        } finally {
            FileLockManager.unlock(src);
        }
    }

    /**
     * Same check, download, validate and rotate sequence as downloadDaily10, for hourly72.json
     * with a 7200000 ms (2 hour) window; validation needs a non-empty list without nulls whose
     * first entry has a DateTime.
     */
    public final boolean downloadHourly72(boolean isProxy, CityData cityData) {
        String cityName = cityData.cityName;
        File src = new File(StringUtils.concat(new StringBuilder(), getCacheDir(cityData), "/hourly72.json"));

        FileLockManager.lock(src);

        try {
            boolean useCache = src.exists();

            if (useCache) {
                long timestamp = src.lastModified();
                long now = System.currentTimeMillis();

                useCache = now > timestamp && now < (timestamp + 7200000L);
            }

            if (useCache) {
                return true;
            }

            String cityKey = cityData.cityKey;
            File oldFile = new File(TypedItem.cityCachePath(cityKey, "AccuWeather") + "/hourly72.old.json");
            File newFile = new File(TypedItem.cityCachePath(cityKey, "AccuWeather") + "/hourly72.new.json");

            long start = System.currentTimeMillis();

            CompositeClosingStream is = WeatherRequests.accuweatherHourlyRequest(cityData.accuWeatherKey, cache.getLanguage(), isProxy);
            boolean downloadResult = FileDownloader.download(is, newFile);

            if (!downloadResult) {
                return false;
            }

            WeatherStats.collectProxyUpdateWait("Accu.Hourly", start);

            CityDataStore store = new CityDataStore(new HourWeatherListToken2());

            ArrayList hourlyWeatherList = (ArrayList) store.readJsonFile(newFile);

            if (hourlyWeatherList == null
                    || hourlyWeatherList.isEmpty()
                    || hourlyWeatherList.contains(null)
                    || TextUtils.isEmpty(((_JsonHourWeatherBean) hourlyWeatherList.get(0)).DateTime)) {
                return false;
            }

            boolean deleted = !oldFile.exists() || oldFile.delete();
            boolean renamed2 = !src.exists() || src.renameTo(oldFile);
            boolean renamed = newFile.renameTo(src);

            if (deleted && renamed2 && renamed) {
                WeatherStats.collectProxyUpdate(cityName, "Accu.Hourly", true);
                return true;
            }

            return false;
        } finally {
            FileLockManager.unlock(src);
        }
    }

    /**
     * True only when both lists are present and non-empty, the hourly entry's version is under 2
     * hours old, and the daily entry's id is under 6 hours old, both strictly in the past. At
     * 12:00, a version of 10:30 and an id of 05:00 give hourlyGood true but dailyGood false, so
     * the pair is stale.
     */
    public final boolean isPairFresh(CityData cityData, Pair data) {
        boolean valid = false;

        if (data != null && data.first != null && data.second != null) {
            ArrayList hourlyForecasts = (ArrayList) data.first;
            ArrayList dailyForecasts = (ArrayList) data.second;

            if (!hourlyForecasts.isEmpty() && !dailyForecasts.isEmpty()) {
                HourlyForecast hourForecast = (HourlyForecast) StringUtils.getFromEnd(hourlyForecasts, 1);
                DailyForecast dayForecast = (DailyForecast) StringUtils.getFromEnd(dailyForecasts, 1);

                long timestamp = hourForecast.version;
                TimeZone timeZone = cityData.timeZone;

                long now = System.currentTimeMillis();

                boolean hourlyGood = now > timestamp && now < (timestamp + 7200000L);

                timestamp = dayForecast.id;
                now = System.currentTimeMillis();

                boolean dailyGood = now > timestamp && now < (timestamp + 21600000L);

                valid = hourlyGood && dailyGood;
            }
        }

        return valid;
    }

    /**
     * Converts the current daily file, passing its modification time to the converter, and falls
     * back to daily10.old.json when that yields null or an empty list; the result can still be
     * null or empty if both fail.
     */
    public final ArrayList loadDailyCache(CityData cityData) {
        int cityId = cityData.cityId;

        File src = new File(StringUtils.concat(new StringBuilder(), getCacheDir(cityData), "/daily10.json"));
        File oFile = new File(TypedItem.cityCachePath(cityData.cityKey, "AccuWeather") + "/daily10.old.json");

        FileLockManager.lock(src);

        try {
            CityDataStore store = new CityDataStore(new TenDayWeatherToken());

            ArrayList dailyForecasts = WeatherConverter.convertDailyForecasts((_Json10DayWeatherBean) store.readJsonFile(src), cityId, src.lastModified());

            if (dailyForecasts == null || dailyForecasts.isEmpty()) {
                dailyForecasts = WeatherConverter.convertDailyForecasts((_Json10DayWeatherBean) store.readJsonFile(oFile), cityId, oFile.lastModified());
            }

            return dailyForecasts;
        } finally {
            FileLockManager.unlock(src);
        }
    }

    /**
     * Hourly counterpart of loadDailyCache, reading the hourly72 files and also passing the city's
     * time zone to the converter.
     */
    public final ArrayList loadHourlyCache(CityData cityData) {
        TimeZone timeZone = cityData.timeZone;
        int cityId = cityData.cityId;

        File src = new File(StringUtils.concat(new StringBuilder(), getCacheDir(cityData), "/hourly72.json"));
        File oFile = new File(TypedItem.cityCachePath(cityData.cityKey, "AccuWeather") + "/hourly72.old.json");

        FileLockManager.lock(src);

        try {
            CityDataStore store = new CityDataStore(new HourWeatherListToken());

            ArrayList hourlyForecasts = WeatherConverter.convertHourlyForecasts((ArrayList) store.readJsonFile(src), cityId, src.lastModified(), timeZone);

            if (hourlyForecasts == null || hourlyForecasts.isEmpty()) {
                hourlyForecasts = WeatherConverter.convertHourlyForecasts((ArrayList) store.readJsonFile(oFile), cityId, oFile.lastModified(), timeZone);
            }

            return hourlyForecasts;
        } finally {
            FileLockManager.unlock(src);
        }
    }
}
