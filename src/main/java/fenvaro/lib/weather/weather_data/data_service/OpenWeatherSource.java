/*
 * Fetches, caches and reads hourly and daily forecasts for a city from one of two providers,
 * chosen by the provider field: 0 takes the OpenWeather path (one-call data merged with two loader
 * tasks), and any other value takes the WeatherBit path (daily and hourly files). Each refresh
 * downloads into a ".new" file and checks that the parsed JSON holds data. It then rotates the
 * current file to ".old" and moves the new file into place, all while holding a lock keyed on the
 * current file's path. Readers parse the current file and fall back to the ".old" copy when that
 * gives nothing usable. fetchData refreshes stale files and reads them back; when fallback is
 * enabled and the result fails hasRecentData, it tries other sources in order and keeps the first
 * one whose isCacheValid passes.
 */
package fenvaro.lib.weather.weather_data.data_service;

import android.text.TextUtils;
import android.util.Log;

import config.ApiConfigImpl;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;
import app.exec.TaskRunner;
import app.weather.cache.CityDataStore;
import app.weather.model.CityData;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.weather.model.Stamped;
import android.util.Pair;
import app.airquality.OpenWeatherParser;
import app.airquality.TypedItem;
import app.airquality.WeatherParser;
import app.download.FileDownloader;
import app.download.FileLockManager;
import util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * cacheIo and downloader, used throughout, are not declared here and so come from the superclass
 * chain; every method locks through FileLockManager around its file work.
 */
public final class OpenWeatherSource extends AccuCityKeyFetcher {

    /**
     * Built once in the constructor; the value from its getLanguage() is passed to every request
     * builder and to the WeatherBit parsers.
     */
    public final ApiConfigImpl apiConfig;
    /**
     * When true, fetchData tries other sources if its own result fails hasRecentData. The fallback
     * instances it creates have this set to false, so each of them returns its own result without
     * starting another chain.
     */
    public boolean fallbackEnabled;
    /**
     * Every switch here treats 0 as the OpenWeather path and any other value as the WeatherBit
     * path.
     */
    public int provider;

    /**
     * Provider 1 gets ApiConfigImpl(2) and any other value ApiConfigImpl(1); fallbackEnabled keeps
     * its default of false here.
     */
    public OpenWeatherSource(boolean z, int i) {
        this.provider = i;
        switch (i) {
            case 1:
                this.apiConfig = new ApiConfigImpl(2);
                return;
            default:
                this.apiConfig = new ApiConfigImpl(1);
                return;
        }
    }

    // Provider 1 selects WeatherBit, anything else OpenWeather; fallback to other providers is on.
    public OpenWeatherSource(int i) {
        // Any argument other than 1, for example 5, becomes provider 0.
        this(false, i == 1 ? 1 : 0);
        this.fallbackEnabled = true;
    }

    /**
     * Reads the OpenWeather hourly cache. It parses Hourly96.json from this source's cache
     * directory, stamping items with that file's lastModified. If that gives null or an empty
     * list, it parses Hourly96.old.json from the OpenWeather directory instead. The lock is keyed
     * on the current file, the same key refreshOpenHourly holds while rotating this pair.
     */
    public static ArrayList loadHourlyFromFile(OpenWeatherSource openWeatherSource, CityData cityData) {
        openWeatherSource.getClass();
        File file = new File(StringUtils.joinPath(new StringBuilder(), openWeatherSource.getCacheDirectory(cityData), "/Hourly96.json"));
        File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/Hourly96.old.json");
        openWeatherSource.cacheIo.getClass();
        // The lock is held across both reads, so a rotation under the same key cannot swap the
        // files between the first parse and the fallback parse.
        FileLockManager.lock(file);
        try {
            CityDataStore cityDataStore = new CityDataStore(new HourlyTypeToken());
            ArrayList parseHourly = OpenWeatherParser.parseHourly(
                    (_JsonHourly) cityDataStore.readJsonFile(file), cityData.cityId, file.lastModified(), cityData.timeZone);
            // Both null and an empty list send the read on to the .old file.
            if (parseHourly != null) {
                if (!parseHourly.isEmpty()) {
                    return parseHourly;
                }
            }
            // Passes the old file's own modification time, not the current file's; the result is
            // returned as is and may be null or empty.
            return OpenWeatherParser.parseHourly(
                    (_JsonHourly) cityDataStore.readJsonFile(file2), cityData.cityId, file2.lastModified(), cityData.timeZone);
        } finally {
            // Released in finally, so a parse that throws still frees the lock.
            FileLockManager.unlock(file);
        }
    }

    /**
     * Same pattern as loadHourlyFromFile for daily data: Daily16.json first, then Daily16.old.json
     * from the OpenWeather directory when the first parse is null or empty, all under the lock
     * keyed on the current file.
     */
    public static ArrayList loadDailyFromFile(OpenWeatherSource openWeatherSource, CityData cityData) {
        openWeatherSource.getClass();
        File file = new File(StringUtils.joinPath(new StringBuilder(), openWeatherSource.getCacheDirectory(cityData), "/Daily16.json"));
        File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/Daily16.old.json");
        openWeatherSource.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            CityDataStore cityDataStore = new CityDataStore(new DailyTypeToken());
            ArrayList parseDaily = OpenWeatherParser.parseDaily(
                    (_JsonDaily) cityDataStore.readJsonFile(file), cityData.cityId, file.lastModified(), cityData.timeZone);
            if (parseDaily != null) {
                if (!parseDaily.isEmpty()) {
                    return parseDaily;
                }
            }
            // Fallback daily parse, stamped with the old file's modification time.
            return OpenWeatherParser.parseDaily(
                    (_JsonDaily) cityDataStore.readJsonFile(file2), cityData.cityId, file2.lastModified(), cityData.timeZone);
        } finally {
            FileLockManager.unlock(file);
        }
    }

    /**
     * True only when now is strictly after j and less than 25,200,000 ms (7 hours) later. For
     * example, j one hour ago gives true, while j eight hours ago, exactly now or in the future
     * gives false.
     */
    public static boolean isWithin7Hours(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis > j && currentTimeMillis < 25200000 + j;
    }

    /**
     * Window of 10,800,000 ms (3 hours); for example, j two hours ago gives true and j four hours
     * ago gives false.
     */
    public static boolean isWithin3Hours(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis > j && currentTimeMillis < 10800000 + j;
    }

    /**
     * Window of 7,200,000 ms (2 hours); for example, j 90 minutes ago gives true and j 150 minutes
     * ago gives false.
     */
    public static boolean isWithin2Hours(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis > j && currentTimeMillis < 7200000 + j;
    }

    /**
     * Provider 0 maps to the OpenWeather directory and any other value to WeatherBit. The .old and
     * .new paths elsewhere are built from a fixed provider name rather than through this method.
     */
    public final String getCacheDirectory(CityData cityData) {
        switch (provider) {
            case 0:
                return TypedItem.cityCachePath(cityData.cityKey, "OpenWeather");
            default:
                return TypedItem.cityCachePath(cityData.cityKey, "WeatherBit");
        }
    }

    @Override
    public final boolean isCacheValid(CityData cityData, Object result) {
        switch (provider) {
            case 0:
                return hasRecentData(cityData, (Pair) result);
            default:
                return hasRecentData(cityData, (Pair) result);
        }
    }

    /**
     * For provider 0, it requires more than 48 hourly and more than 8 daily items, and the newest
     * hourly version within 2 hours. For example, 49 hourly and 9 daily with the newest version 30
     * minutes old gives true, but 48 hourly gives false at any age. For other providers, both
     * lists must be non-empty, with the hourly item from getFromEnd within 3 hours and the daily
     * item's id within 7 hours. A null pair or null list gives false.
     */
    public final boolean hasRecentData(CityData cityData, Pair cachedPair) {
        switch (provider) {
            case 0:
                if (cachedPair != null) {
                    ArrayList arrayList = (ArrayList) cachedPair.first;
                    if (arrayList != null) {
                        ArrayList arrayList2 = (ArrayList) cachedPair.second;
                        if (arrayList2 != null && arrayList.size() > 48 && arrayList2.size() > 8) {
                            // Takes the maximum version over all hourly items instead of assuming
                            // an order; daily item ages are not checked on this branch.
                            long id = ((Stamped) arrayList.get(0)).getVersion();
                            for (int i = 1; i < arrayList.size(); i++) {
                                id = Math.max(id, ((Stamped) arrayList.get(i)).getVersion());
                            }
                            TimeZone timeZone = cityData.timeZone;
                            // Only the hourly age decides; the daily list only has to pass the
                            // size check above.
                            if (isWithin2Hours(id)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            default:
                if (cachedPair != null) {
                    ArrayList arrayList = (ArrayList) cachedPair.first;
                    if (arrayList != null) {
                        ArrayList arrayList2 = (ArrayList) cachedPair.second;
                        if (!(arrayList == null || arrayList.isEmpty())) {
                            if (!(arrayList2 == null || arrayList2.isEmpty())) {
                                // Each list contributes a single item, picked by
                                // StringUtils.getFromEnd with argument 1; the non-empty checks
                                // above run before it.
                                HourlyForecast hourlyForecast = (HourlyForecast) StringUtils.getFromEnd(arrayList, 1);
                                DailyForecast dailyForecast = (DailyForecast) StringUtils.getFromEnd(arrayList2, 1);
                                long j = hourlyForecast.version;
                                TimeZone timeZone2 = cityData.timeZone;
                                if (isWithin3Hours(j)) {
                                    // The daily test reads the id field, not version, and gives it
                                    // the longer 7-hour window.
                                    long j2 = dailyForecast.id;
                                    if (isWithin7Hours(j2)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
        }
    }

    @Override
    public final Object loadCached(CityData cityData) {
        switch (provider) {
            case 0:
                TaskRunner taskRunner = WeatherStats.taskRunner;
                Future submit = taskRunner.pool.submit(new HourlyDailyLoader(this, cityData, 2));
                Future submit2 = taskRunner.pool.submit(new HourlyDailyLoader(this, cityData, 3));
                // Read on this thread while both pool tasks run, so the file read overlaps the
                // tasks.
                Pair readOneCallFromFile = readOneCallFromFile(cityData);
                ArrayList arrayList = null;
                // An InterruptedException is swallowed and leaves this list null; an
                // ExecutionException rethrows its cause wrapped in IllegalStateException.
                try {
                    arrayList = (ArrayList) submit.get();
                } catch (InterruptedException unused) {
                } catch (ExecutionException e) {
                    throw new IllegalStateException(e.getCause());
                }
                ArrayList arrayList2 = null;
                try {
                    arrayList2 = (ArrayList) submit2.get();
                } catch (InterruptedException unused) {
                } catch (ExecutionException e) {
                    throw new IllegalStateException(e.getCause());
                }
                // One-call hourly is merged with the first task's list and one-call daily with the
                // second's.
                ArrayList mergeSortedLists = TypedItem.mergeSortedLists((ArrayList) readOneCallFromFile.first, arrayList);
                ArrayList mergeSortedLists2 = TypedItem.mergeSortedLists((ArrayList) readOneCallFromFile.second, arrayList2);
                StringBuilder hourlyLog = new StringBuilder("OpenWeather.readFromCache: hourlyResult=");
                // Logs the list size, or null when the merge returned null.
                hourlyLog.append(mergeSortedLists == null ? null : Integer.valueOf(mergeSortedLists.size()));
                Log.d("e0", hourlyLog.toString());
                StringBuilder dailyLog = new StringBuilder("OpenWeather.readFromCache: dailyResult=");
                dailyLog.append(mergeSortedLists2 == null ? null : Integer.valueOf(mergeSortedLists2.size()));
                Log.d("e0", dailyLog.toString());
                return new Pair(mergeSortedLists, mergeSortedLists2);
            default:
                ArrayList arrayList4 = null;
                TaskRunner taskRunner2 = WeatherStats.taskRunner;
                Future submit3 = taskRunner2.pool.submit(new WeatherBitHourlyTask(this, cityData, 1));
                // Daily is parsed here while the hourly task runs; if the wait is interrupted, the
                // hourly side of the Pair stays null.
                ArrayList readDailyFromFile = readDailyFromFile(cityData);
                try {
                    arrayList4 = (ArrayList) submit3.get();
                } catch (InterruptedException unused2) {
                } catch (ExecutionException e2) {
                    throw new IllegalStateException(e2.getCause());
                }
                return new Pair(arrayList4, readDailyFromFile);
        }
    }

    @Override
    public final Object fetchData(CityData cityData) {
        switch (this.provider) {
            case 0:
                TaskRunner taskRunner = WeatherStats.taskRunner;
                // Modes 0 and 1 start before the one-call refresh, so they run during it; their
                // results are awaited only after the file has been read back.
                Future submit = taskRunner.pool.submit(new HourlyDailyLoader(this, cityData, 0));
                Future submit2 = taskRunner.pool.submit(new HourlyDailyLoader(this, cityData, 1));
                File file = new File(StringUtils.joinPath(new StringBuilder(), getCacheDirectory(cityData), "/one_call.json"));
                this.cacheIo.getClass();
                // Held during the direct download and rotation, then released before
                // refreshOneCall, which takes the same lock itself.
                FileLockManager.lock(file);
                String str;
                boolean updated = false;
                try {
                    boolean exists = file.exists();
                    str = cityData.cityName;
                    // A one_call.json modified within the last 2 hours counts as current and skips
                    // all downloads.
                    if (exists && isWithin2Hours(file.lastModified())) {
                        updated = true;
                    } else {
                        File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.old.json");
                        File file3 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.new.json");
                        // The first attempt uses Api.getOpenWeatherOneCall directly; if it does
                        // not leave a current file, the refreshOneCall attempts below follow.
                        InputStream openWeatherOneCall = Api.getOpenWeatherOneCall(cityData.latitude, cityData.longitude, ((ApiConfigImpl) this.apiConfig).getLanguage());
                        this.downloader.getClass();
                        // If the download itself fails, no datasource statistic is recorded and
                        // updated stays false.
                        if (FileDownloader.download(openWeatherOneCall, file3)) {
                            _JsonOneCall oneCall = (_JsonOneCall) new CityDataStore(new OneCallTypeToken2()).readJsonFile(file3);
                            if (oneCall != null) {
                                List<_JsonOneCall._hourly> list = oneCall.hourly;
                                // Rotation needs both hourly and daily to be non-empty, so a
                                // response missing either leaves the existing files untouched.
                                if (list != null && !list.isEmpty()) {
                                    List<_JsonOneCall._daily> list2 = oneCall.daily;
                                    if (list2 != null && !list2.isEmpty()) {
                                        // Rotation order: delete .old, rename current to .old,
                                        // then rename .new to current. A file that is absent
                                        // counts as a successful step, and all three steps must
                                        // succeed for updated to become true.
                                        boolean delete = !file2.exists() ? true : file2.delete();
                                        boolean renameTo = !file.exists() ? true : file.renameTo(file2);
                                        boolean renameTo2 = file3.renameTo(file);
                                        if (delete && renameTo && renameTo2) {
                                            WeatherStats.collectDatasourceUpdate(str, "Open.OneCall", true);
                                            updated = true;
                                        }
                                    }
                                }
                            }
                            // Reached only after a successful download, so a failed-update
                            // statistic means the parse, the content check or the rotation failed.
                            if (!updated) {
                                WeatherStats.collectDatasourceUpdate(str, "Open.OneCall", false);
                            }
                        }
                    }
                } finally {
                    FileLockManager.unlock(file);
                }
                if (!updated) {
                    // refreshOneCall(false) runs first and returns true at once if the file is
                    // already under 2 hours old.
                    updated = refreshOneCall(false, cityData);
                }
                // Short-circuit: refreshOneCall(true) runs only when every earlier attempt failed,
                // and its failure too records a failed proxy update.
                if (!updated && !refreshOneCall(true, cityData)) {
                    WeatherStats.collectProxyUpdate(str, "Open.OneCall", false);
                }
                // Read after all refresh attempts so it sees whatever file they left; each half
                // falls back to .old on its own.
                Pair readOneCallFromFile = readOneCallFromFile(cityData);
                ArrayList arrayList2 = null;
                try {
                    // Same wait handling as loadCached: an interrupt leaves the list null, and a
                    // task failure surfaces as IllegalStateException.
                    arrayList2 = (ArrayList) submit.get();
                } catch (InterruptedException unused) {
                } catch (ExecutionException e) {
                    throw new IllegalStateException(e.getCause());
                }
                ArrayList arrayList = null;
                try {
                    arrayList = (ArrayList) submit2.get();
                } catch (InterruptedException unused2) {
                } catch (ExecutionException e2) {
                    throw new IllegalStateException(e2.getCause());
                }
                // Merge pairing as in loadCached: the mode-0 result goes with hourly and the
                // mode-1 result with daily.
                ArrayList mergeSortedLists = TypedItem.mergeSortedLists((ArrayList) readOneCallFromFile.first, arrayList2);
                ArrayList mergeSortedLists2 = TypedItem.mergeSortedLists((ArrayList) readOneCallFromFile.second, arrayList);
                StringBuilder hourlyLog = new StringBuilder("OpenWeather.readFromCacheOrHttp: hourlyResult=");
                hourlyLog.append(mergeSortedLists == null ? null : Integer.valueOf(mergeSortedLists.size()));
                Log.d("e0", hourlyLog.toString());
                StringBuilder dailyLog = new StringBuilder("OpenWeather.readFromCacheOrHttp: dailyResult=");
                dailyLog.append(mergeSortedLists2 == null ? null : Integer.valueOf(mergeSortedLists2.size()));
                Log.d("e0", dailyLog.toString());
                Pair cachedPair = new Pair(mergeSortedLists, mergeSortedLists2);
                // Fallback runs only when enabled and when the merged result fails the provider-0
                // rule, more than 48 hourly and more than 8 daily items with the newest hourly
                // under 2 hours old.
                if (this.fallbackEnabled) {
                    if (!hasRecentData(cityData, cachedPair)) {
                        Object lockRegistry = FileLockManager.locks;
                        ArrayList arrayList3 = new ArrayList();
                        // Order is WorldWeatherOnline first, then a WeatherBit instance, each with
                        // fallback off. Each runs its full fetchData, network included, one after
                        // the other.
                        WorldWeatherOnlineDataSource worldWeatherOnlineDataSource = new WorldWeatherOnlineDataSource();
                        worldWeatherOnlineDataSource.fallbackEnabled = false;
                        arrayList3.add(worldWeatherOnlineDataSource);
                        OpenWeatherSource openWeatherSource = new OpenWeatherSource(1);
                        openWeatherSource.fallbackEnabled = false;
                        arrayList3.add(openWeatherSource);
                        // Keep the first fallback result that is fresh enough.
                        Iterator it = arrayList3.iterator();
                        Pair cachedPair2 = null;
                        while (it.hasNext()) {
                            CachedDataSource cachedDataSource = (CachedDataSource) it.next();
                            // Each candidate's result is judged by that candidate's own
                            // isCacheValid, not by this instance's provider rule.
                            Pair fetchData = (Pair) cachedDataSource.fetchData(cityData);
                            if (cachedDataSource.isCacheValid(cityData, fetchData)) {
                                cachedPair2 = fetchData;
                                break;
                            }
                        }
                        // If no candidate passes, the own stale result is returned rather than
                        // null.
                        if (cachedPair2 != null) {
                            cachedPair = cachedPair2;
                        }
                    }
                }
                return cachedPair;
            default:
                ArrayList arrayList4 = null;
                TaskRunner taskRunner2 = WeatherStats.taskRunner;
                // The WeatherBit hourly refresh and read run on the pool in mode 0 while this
                // thread handles the daily file.
                Future submit3 = taskRunner2.pool.submit(new WeatherBitHourlyTask(this, cityData, 0));
                File file4 = new File(StringUtils.joinPath(new StringBuilder(), getCacheDirectory(cityData), "/daily16.json"));
                this.cacheIo.getClass();
                // Held during the direct daily download and rotation, then released before
                // refreshWeatherBitDaily, which locks the same file.
                FileLockManager.lock(file4);
                String str2;
                boolean updated2 = false;
                try {
                    boolean exists2 = file4.exists();
                    str2 = cityData.cityName;
                    // Daily data counts as current for 7 hours, the same window
                    // refreshWeatherBitDaily uses.
                    if (exists2 && isWithin7Hours(file4.lastModified())) {
                        updated2 = true;
                    } else {
                        File file5 = new File(TypedItem.cityCachePath(cityData.cityKey, "WeatherBit") + "/daily16.old.json");
                        File file6 = new File(TypedItem.cityCachePath(cityData.cityKey, "WeatherBit") + "/daily16.new.json");
                        // The first attempt uses Api.getWeatherBitDaily directly;
                        // refreshWeatherBitDaily below covers the case where this leaves no
                        // current file.
                        InputStream weatherBitDaily = Api.getWeatherBitDaily(cityData.latitude, cityData.longitude, ((ApiConfigImpl) this.apiConfig).getLanguage());
                        this.downloader.getClass();
                        if (FileDownloader.download(weatherBitDaily, file6)) {
                            fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily bitDaily = (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily) new CityDataStore(new WeatherBitDailyToken()).readJsonFile(file6);
                            if (bitDaily != null) {
                                List<fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily._OData> list3 = bitDaily.data;
                                // Besides requiring a non-empty list, this rejects any list that
                                // contains a null entry, so a partly null response never replaces
                                // the cached file.
                                if (list3 != null && !list3.isEmpty() && !bitDaily.data.contains(null)) {
                                    boolean delete2 = !file5.exists() ? true : file5.delete();
                                    boolean renameTo3 = !file4.exists() ? true : file4.renameTo(file5);
                                    boolean renameTo4 = file6.renameTo(file4);
                                    if (delete2 && renameTo3 && renameTo4) {
                                        WeatherStats.collectDatasourceUpdate(str2, "wBit.Daily", true);
                                        updated2 = true;
                                    }
                                }
                            }
                            // As on the OpenWeather branch, this is reached only after a
                            // successful download.
                            if (!updated2) {
                                WeatherStats.collectDatasourceUpdate(str2, "wBit.Daily", false);
                            }
                        }
                    }
                } finally {
                    FileLockManager.unlock(file4);
                }
                if (!updated2) {
                    // Retries in the same order as the OpenWeather branch, false then true, and
                    // records a failed proxy update only if all three attempts fail.
                    updated2 = refreshWeatherBitDaily(false, cityData);
                }
                if (!updated2 && !refreshWeatherBitDaily(true, cityData)) {
                    WeatherStats.collectProxyUpdate(str2, "wBit.Daily", false);
                }
                // Read on this thread before waiting on the hourly task; if the wait is
                // interrupted, the hourly side stays null.
                ArrayList readDailyFromFile = readDailyFromFile(cityData);
                try {
                    arrayList4 = (ArrayList) submit3.get();
                } catch (InterruptedException unused3) {
                } catch (ExecutionException e3) {
                    throw new IllegalStateException(e3.getCause());
                }
                Pair cachedPair3 = new Pair(arrayList4, readDailyFromFile);
                if (this.fallbackEnabled) {
                    // Here hasRecentData applies the WeatherBit rule: non-empty lists, hourly
                    // within 3 hours and daily within 7 hours.
                    if (!hasRecentData(cityData, cachedPair3)) {
                        Object lockRegistry2 = FileLockManager.locks;
                        ArrayList arrayList5 = new ArrayList();
                        WorldWeatherOnlineDataSource worldWeatherOnlineDataSource2 = new WorldWeatherOnlineDataSource();
                        worldWeatherOnlineDataSource2.fallbackEnabled = false;
                        arrayList5.add(worldWeatherOnlineDataSource2);
                        // An OpenWeather instance, provider 0, is the second candidate after
                        // WorldWeatherOnline.
                        OpenWeatherSource openWeatherSource2 = new OpenWeatherSource(0);
                        openWeatherSource2.fallbackEnabled = false;
                        arrayList5.add(openWeatherSource2);
                        Iterator it2 = arrayList5.iterator();
                        Pair cachedPair4 = null;
                        while (true) {
                            if (it2.hasNext()) {
                                CachedDataSource cachedDataSource2 = (CachedDataSource) it2.next();
                                Pair fetchData2 = (Pair) cachedDataSource2.fetchData(cityData);
                                if (cachedDataSource2.isCacheValid(cityData, fetchData2)) {
                                    cachedPair4 = fetchData2;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (cachedPair4 != null) {
                            cachedPair3 = cachedPair4;
                        }
                    }
                }
                return cachedPair3;
        }
    }

    /**
     * Refreshes Daily16.json unless it was modified within the last 86,400,000 ms (24 hours). For
     * example, a file 20 hours old returns true without a request, and one 25 hours old triggers a
     * download. It returns false when the download fails, when the parse gives null or no items,
     * or when any rotation step fails.
     */
    public boolean refreshOpenDaily(boolean z, CityData cityData) {
        File file = new File(StringUtils.joinPath(new StringBuilder(), getCacheDirectory(cityData), "/Daily16.json"));
        this.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long now = System.currentTimeMillis();
                if (now > lastModified && now < lastModified + 86400000) {
                    return true;
                }
            }
            File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/Daily16.old.json");
            File file3 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/Daily16.new.json");
            long currentTimeMillis = System.currentTimeMillis();
            String str = cityData.accuWeatherKey;
            String apiKey = ((ApiConfigImpl) this.apiConfig).getLanguage();
            // TextUtils.isEmpty treats both null and "" as empty and then picks the Nc builder,
            // which takes only coordinates; otherwise accuWeatherKey is passed as well. The flag z
            // is forwarded unchanged.
            CompositeClosingStream openWeatherDaily = TextUtils.isEmpty(str) ? WeatherRequests.openWeatherDailyNcRequest(z, cityData.latitude, cityData.longitude, apiKey) : WeatherRequests.openWeatherDailyRequest(z, str, cityData.latitude, cityData.longitude, apiKey);
            FileDownloader fileDownloader = this.downloader;
            fileDownloader.getClass();
            if (!FileDownloader.download(openWeatherDaily, file3)) {
                return false;
            }
            // Recorded only after a successful download, using the start time taken before the
            // request.
            WeatherStats.collectProxyUpdateWait("Open.Daily", currentTimeMillis);
            _JsonDaily _jsondaily = (_JsonDaily) new CityDataStore(new DailyForecastTypeToken()).readJsonFile(file3);
            String str2 = cityData.cityName;
            if (_jsondaily == null) {
                return false;
            }
            List<_JsonDaily._daily> list = _jsondaily.list;
            if (list == null || list.isEmpty()) {
                return false;
            }
            // Same rotation as in fetchData: delete .old, move current to .old, move .new to
            // current, with absent files counting as successful steps.
            boolean delete = !file2.exists() ? true : file2.delete();
            boolean renameTo = !file.exists() ? true : file.renameTo(file2);
            boolean renameTo2 = file3.renameTo(file);
            if (!delete || !renameTo || !renameTo2) {
                return false;
            }
            // Only success records a proxy statistic here; every failure path returns false with
            // none.
            WeatherStats.collectProxyUpdate(str2, "Open.Daily", true);
            return true;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    /**
     * Same flow as refreshOpenDaily for Hourly96.json, with a 43,200,000 ms (12 hour) freshness
     * window. For example, a file 11 hours old returns true with no request.
     */
    public boolean refreshOpenHourly(boolean z, CityData cityData) {
        File file = new File(StringUtils.joinPath(new StringBuilder(), getCacheDirectory(cityData), "/Hourly96.json"));
        this.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long now = System.currentTimeMillis();
                if (now > lastModified && now < lastModified + 43200000) {
                    return true;
                }
            }
            File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/Hourly96.old.json");
            File file3 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/Hourly96.new.json");
            long currentTimeMillis = System.currentTimeMillis();
            String str = cityData.accuWeatherKey;
            String apiKey = ((ApiConfigImpl) this.apiConfig).getLanguage();
            FileDownloader fileDownloader = this.downloader;
            // Builder choice as in refreshOpenDaily: the Nc variant when accuWeatherKey is null or
            // empty.
            CompositeClosingStream openWeatherHourly = TextUtils.isEmpty(str) ? WeatherRequests.openWeatherHourlyNcRequest(z, cityData.latitude, cityData.longitude, apiKey) : WeatherRequests.openWeatherHourlyRequest(z, str, cityData.latitude, cityData.longitude, apiKey);
            fileDownloader.getClass();
            if (!FileDownloader.download(openWeatherHourly, file3)) {
                return false;
            }
            WeatherStats.collectProxyUpdateWait("Open.Hourly", currentTimeMillis);
            _JsonHourly _jsonhourly = (_JsonHourly) new CityDataStore(new HourlyForecastTypeToken()).readJsonFile(file3);
            String str2 = cityData.cityName;
            if (_jsonhourly == null) {
                return false;
            }
            List<_JsonHourly._hourly> list = _jsonhourly.list;
            if (list == null || list.isEmpty()) {
                return false;
            }
            boolean delete = !file2.exists() ? true : file2.delete();
            boolean renameTo = !file.exists() ? true : file.renameTo(file2);
            boolean renameTo2 = file3.renameTo(file);
            if (!delete || !renameTo || !renameTo2) {
                return false;
            }
            WeatherStats.collectProxyUpdate(str2, "Open.Hourly", true);
            return true;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    /**
     * Refreshes WeatherBit daily16.json unless it is under 7 hours old. On top of the non-empty
     * check, it rejects data containing a null entry, matching the check in fetchData's direct
     * download.
     */
    public boolean refreshWeatherBitDaily(boolean z, CityData cityData) {
        File file = new File(StringUtils.joinPath(new StringBuilder(), getCacheDirectory(cityData), "/daily16.json"));
        this.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            if (file.exists() && isWithin7Hours(file.lastModified())) {
                return true;
            }
            File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "WeatherBit") + "/daily16.old.json");
            File file3 = new File(TypedItem.cityCachePath(cityData.cityKey, "WeatherBit") + "/daily16.new.json");
            long currentTimeMillis = System.currentTimeMillis();
            String str = cityData.accuWeatherKey;
            String apiKey = ((ApiConfigImpl) this.apiConfig).getLanguage();
            CompositeClosingStream weatherbitDaily = TextUtils.isEmpty(str) ? WeatherRequests.weatherbitDailyNcRequest(z, cityData.latitude, cityData.longitude, apiKey) : WeatherRequests.weatherbitDailyRequest(z, str, cityData.latitude, cityData.longitude, apiKey);
            FileDownloader fileDownloader = this.downloader;
            fileDownloader.getClass();
            if (!FileDownloader.download(weatherbitDaily, file3)) {
                return false;
            }
            WeatherStats.collectProxyUpdateWait("wBit.Daily", currentTimeMillis);
            fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily _jsondaily = (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily) new CityDataStore(new WeatherBitDailyToken2()).readJsonFile(file3);
            String str2 = cityData.cityName;
            if (_jsondaily == null) {
                return false;
            }
            List<fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily._OData> list = _jsondaily.data;
            // contains(null) is checked after isEmpty, so an empty list already returns false
            // before the scan.
            if (list == null || list.isEmpty() || _jsondaily.data.contains(null)) {
                return false;
            }
            boolean delete = !file2.exists() ? true : file2.delete();
            boolean renameTo = !file.exists() ? true : file.renameTo(file2);
            boolean renameTo2 = file3.renameTo(file);
            if (!delete || !renameTo || !renameTo2) {
                return false;
            }
            WeatherStats.collectProxyUpdate(str2, "wBit.Daily", true);
            return true;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    /**
     * Refreshes WeatherBit hourly120.json with a 3-hour freshness window, the same window
     * hasRecentData applies to hourly versions. It rejects empty data or data with null entries.
     */
    public boolean refreshWeatherBitHourly(boolean z, CityData cityData) {
        File file = new File(StringUtils.joinPath(new StringBuilder(), getCacheDirectory(cityData), "/hourly120.json"));
        this.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            if (file.exists() && isWithin3Hours(file.lastModified())) {
                return true;
            }
            File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "WeatherBit") + "/hourly120.old.json");
            File file3 = new File(TypedItem.cityCachePath(cityData.cityKey, "WeatherBit") + "/hourly120.new.json");
            long currentTimeMillis = System.currentTimeMillis();
            String str = cityData.accuWeatherKey;
            String apiKey = ((ApiConfigImpl) this.apiConfig).getLanguage();
            CompositeClosingStream weatherbitHourly = TextUtils.isEmpty(str) ? WeatherRequests.weatherbitHourlyNcRequest(z, cityData.latitude, cityData.longitude, apiKey) : WeatherRequests.weatherbitHourlyRequest(z, str, cityData.latitude, cityData.longitude, apiKey);
            FileDownloader fileDownloader = this.downloader;
            fileDownloader.getClass();
            if (!FileDownloader.download(weatherbitHourly, file3)) {
                return false;
            }
            WeatherStats.collectProxyUpdateWait("wBit.Hourly", currentTimeMillis);
            fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly _jsonhourly = (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly) new CityDataStore(new WeatherBitHourlyToken2()).readJsonFile(file3);
            String str2 = cityData.cityName;
            if (_jsonhourly == null) {
                return false;
            }
            List<fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly._OData> list = _jsonhourly.data;
            if (list == null || list.isEmpty() || _jsonhourly.data.contains(null)) {
                return false;
            }
            boolean delete = !file2.exists() ? true : file2.delete();
            boolean renameTo = !file.exists() ? true : file.renameTo(file2);
            boolean renameTo2 = file3.renameTo(file);
            if (!delete || !renameTo || !renameTo2) {
                return false;
            }
            WeatherStats.collectProxyUpdate(str2, "wBit.Hourly", true);
            return true;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    /**
     * Refreshes one_call.json with a 2-hour freshness window through the Aio request builders.
     * Both the hourly and daily lists must be non-empty before the file is rotated in.
     */
    public boolean refreshOneCall(boolean z, CityData cityData) {
        File file = new File(StringUtils.joinPath(new StringBuilder(), getCacheDirectory(cityData), "/one_call.json"));
        this.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            if (file.exists() && isWithin2Hours(file.lastModified())) {
                return true;
            }
            File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.old.json");
            File file3 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.new.json");
            long currentTimeMillis = System.currentTimeMillis();
            String str = cityData.accuWeatherKey;
            String apiKey = ((ApiConfigImpl) this.apiConfig).getLanguage();
            CompositeClosingStream openWeatherAio = TextUtils.isEmpty(str) ? WeatherRequests.openWeatherAioNcRequest(z, cityData.latitude, cityData.longitude, apiKey) : WeatherRequests.openWeatherAioRequest(z, str, cityData.latitude, cityData.longitude, apiKey);
            FileDownloader fileDownloader = this.downloader;
            fileDownloader.getClass();
            if (!FileDownloader.download(openWeatherAio, file3)) {
                return false;
            }
            WeatherStats.collectProxyUpdateWait("Open.OneCall", currentTimeMillis);
            _JsonOneCall _jsonone_call = (_JsonOneCall) new CityDataStore(new OneCallTypeToken3()).readJsonFile(file3);
            String str2 = cityData.cityName;
            if (_jsonone_call == null) {
                return false;
            }
            List<_JsonOneCall._hourly> list = _jsonone_call.hourly;
            if (list == null || list.isEmpty()) {
                return false;
            }
            List<_JsonOneCall._daily> list2 = _jsonone_call.daily;
            if (list2 == null || list2.isEmpty()) {
                return false;
            }
            boolean delete = !file2.exists() ? true : file2.delete();
            boolean renameTo = !file.exists() ? true : file.renameTo(file2);
            boolean renameTo2 = file3.renameTo(file);
            if (!delete || !renameTo || !renameTo2) {
                return false;
            }
            WeatherStats.collectProxyUpdate(str2, "Open.OneCall", true);
            return true;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    /**
     * Reads WeatherBit daily16.json, a separate file from the OpenWeather Daily16.json, and passes
     * the apiConfig language value to the parser. A null or empty parse falls back to
     * daily16.old.json.
     */
    public ArrayList readDailyFromFile(CityData cityData) {
        ArrayList arrayList;
        File file = new File(getCacheDirectory(cityData) + "/daily16.json");
        File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "WeatherBit") + "/daily16.old.json");
        this.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            CityDataStore cityDataStore = new CityDataStore(new WeatherBitDailyToken3());
            ArrayList parseDaily = WeatherParser.parseDaily(
                    (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily) cityDataStore.readJsonFile(file), cityData.cityId, file.lastModified(), cityData.timeZone, ((ApiConfigImpl) this.apiConfig).getLanguage());
            // Null and empty are folded into null so that one check decides on the fallback; the
            // fallback result itself is returned as is and may be null or empty.
            if (parseDaily == null) {
                arrayList = null;
            } else {
                arrayList = parseDaily.isEmpty() ? null : parseDaily;
            }
            if (arrayList == null) {
                arrayList = WeatherParser.parseDaily(
                        (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily) cityDataStore.readJsonFile(file2), cityData.cityId, file2.lastModified(), cityData.timeZone, ((ApiConfigImpl) this.apiConfig).getLanguage());
            }
            return arrayList;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    /**
     * Same pattern as readDailyFromFile for hourly120.json, with hourly120.old.json as the
     * fallback.
     */
    public ArrayList readHourlyFromFile(CityData cityData) {
        ArrayList arrayList;
        File file = new File(getCacheDirectory(cityData) + "/hourly120.json");
        File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "WeatherBit") + "/hourly120.old.json");
        this.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            CityDataStore cityDataStore = new CityDataStore(new WeatherBitHourlyToken3());
            ArrayList parseHourly = WeatherParser.parseHourly(
                    (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly) cityDataStore.readJsonFile(file), cityData.cityId, file.lastModified(), cityData.timeZone, ((ApiConfigImpl) this.apiConfig).getLanguage());
            if (parseHourly == null) {
                arrayList = null;
            } else {
                arrayList = parseHourly.isEmpty() ? null : parseHourly;
            }
            if (arrayList == null) {
                arrayList = WeatherParser.parseHourly((fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly) cityDataStore.readJsonFile(file2), cityData.cityId, file2.lastModified(), cityData.timeZone, ((ApiConfigImpl) this.apiConfig).getLanguage());
            }
            return arrayList;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    /**
     * Chooses hourly and daily separately. The old file is parsed only when either half of the
     * current parse is null or empty, and then it replaces just the missing half. For example, if
     * the current file gives 48 hourly items and an empty daily list, the result pairs those 48
     * items with the old file's daily list.
     */
    public Pair readOneCallFromFile(CityData cityData) {
        ArrayList arrayList;
        ArrayList arrayList2;
        File file = new File(StringUtils.joinPath(new StringBuilder(), getCacheDirectory(cityData), "/one_call.json"));
        File file2 = new File(TypedItem.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.old.json");
        this.cacheIo.getClass();
        FileLockManager.lock(file);
        try {
            CityDataStore cityDataStore = new CityDataStore(new OneCallTypeToken());
            Pair parseOneCall = OpenWeatherParser.parseOneCall((_JsonOneCall) cityDataStore.readJsonFile(file), cityData.cityId, file.lastModified(), cityData.timeZone);
            Object hourly = parseOneCall.first;
            Object daily = parseOneCall.second;
            if (hourly == null || ((ArrayList) hourly).isEmpty() || daily == null || ((ArrayList) daily).isEmpty()) {
                Pair parseOneCall2 = OpenWeatherParser.parseOneCall((_JsonOneCall) cityDataStore.readJsonFile(file2), cityData.cityId, file2.lastModified(), cityData.timeZone);
                if (hourly == null || ((ArrayList) hourly).isEmpty()) {
                    arrayList = (ArrayList) parseOneCall2.first;
                } else {
                    arrayList = (ArrayList) hourly;
                }
                if (daily == null || ((ArrayList) daily).isEmpty()) {
                    arrayList2 = (ArrayList) parseOneCall2.second;
                } else {
                    arrayList2 = (ArrayList) daily;
                }
                return new Pair(arrayList, arrayList2);
            }
            // Both halves of the current parse are non-empty, so it is returned as parsed.
            return parseOneCall;
        } finally {
            FileLockManager.unlock(file);
        }
    }
}
