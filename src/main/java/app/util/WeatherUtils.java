/*
 * Static helpers shared across the app: preference access with an in-memory layer, unit conversion
 * and formatting, trimming forecast lists around the current time, and device probes for network
 * state, font scale and CPU speed. Preference getters look in CacheHolder.cache first, fall back
 * to SharedPreferences in the package's default file, and hand the result to the cache. Putters
 * commit synchronously and update the cache only after a successful commit. Shortcuts that pass
 * the static application field as their context need it assigned first. Unit formatters take
 * metric inputs and pick the output unit from the SettingsFormatter held in
 * DefaultSettingsHolder.defaultData.target.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.airquality.PricingPhaseParser;
import app.weather.handlers.ActionHandler;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.weather.widget.DefaultSettingsHolder;
import app.weather.widget.SettingsFormatter;

import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.ui.widgets.HRecyclerViewAtViewPager2;

import fenvaro.lib.weather.weather_data.City;

import text.StringUtils;

import prefs.SharedPrefCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class WeatherUtils {

    /**
     * Passed to File.listFiles in getCpuLevel as the filter over /sys/devices/system/cpu/. The
     * number of entries it accepts becomes the CPU count when neither the possible nor the present
     * range file can be parsed.
     */
    public final static PrefsLock cache = new PrefsLock();

    /**
     * Context for preference shortcuts such as isExistCities, isTimeFormat24 and getNotifyCityId.
     * While it is null, those reads fall back to their defaults or to an already cached value, and
     * putCachedInt or putCachedString calls made with it write nothing.
     */
    public static WeatherApplication application;

    /**
     * Set when the data source of the current city was changed and is to be reloaded; the data
     * source screen clears it on its next change event.
     */
    public static boolean changingDataSourceForCurrentCity;

    public static void onDataSourceChanged() {
        changingDataSourceForCurrentCity = true;
    }

    /**
     * Reaches Toast's private mTN object by reflection and replaces its mHandler with a g_2
     * instance whose b field holds the original handler. Only NoSuchFieldException and
     * IllegalAccessException are caught here. Other reflection failures propagate to
     * showToastMessage, which then shows a plain toast.
     */
    public static void fixToastHandler(Toast toast) {
        try {
            Field mTN = Toast.class.getDeclaredField("mTN");
            mTN.setAccessible(true);
            Object obj = mTN.get(toast);
            Field mHandler = obj.getClass().getDeclaredField("mHandler");
            mHandler.setAccessible(true);
            Handler handler = (Handler) mHandler.get(obj);
            g_2 handlerWrapper = new g_2(1);
            handlerWrapper.b = handler;
            mHandler.set(obj, handlerWrapper);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null forecast counts as before sunset. Otherwise the result is true only while the current
     * time is before item.sunset.
     */
    public static boolean isBeforeSunset(DailyForecast item) {
        if (item == null) {
            return true;
        }

        long currentTime = System.currentTimeMillis();

        // Both values are compared as epoch milliseconds, so item.sunset must use that unit; the
        // exact sunset instant already counts as after sunset.
        return currentTime < item.sunset;
    }

    /**
     * Returns true for null, for an empty list, or for a list whose elements are all null, and
     * returns false at the first non-null element.
     */
    public static boolean isAllNull(List list){
        if(list == null || list.isEmpty()){
            return true;
        }

        for(int i = 0;i < list.size(); i++){
            if(list.get(i) != null) return false;
        }

        return true;
    }

    /**
     * The font scale the user set for the whole system.
     */
    public static float getSysFontScale() {
        // Reads the system Resources, so an app-level configuration override does not change the
        // result.
        return Resources.getSystem().getConfiguration().fontScale;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Whether the city has extreme weather: a weather alert still in force, or, before any alert
     * is held, a forecast that meets one of the smart tip rules (heavy rain, storm, snow, hail,
     * fog, strong wind, lasting heat or cold...).
     */
    public static boolean hasExtremeWeather(City city) {
        long now = System.currentTimeMillis();
        // city must be non-null. Any alert whose end time, in epoch milliseconds, is still ahead
        // of now is enough, whatever the order of the list.
        for (app.weather.model.WeatherAlert alert : city.getAlerts()) {
            if (alert.end > now) {
                return true;
            }
        }
        // Only reached when no alert is still running; a null or empty result counts as no extreme
        // weather.
        List rules = soldenor.SoldeNorHelper.collectAlerts(city);
        return rules != null && !rules.isEmpty();
    }

    public static boolean isExistCities() {
        // Defaults to false when the key has never been written or the read fails.
        return getCachedBoolean(application, "is_exist_cities", false);
    }

    /**
     * has network
     */
    public static boolean isNetworkConnected(Context context) {
        // Connected means an active network that reports both isConnected and the CONNECTED state.
        // Any exception on the way, such as a null context or a missing network-state permission,
        // leaves the result false.
        boolean result = false;
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected() && (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                result = true;
            }

        } catch (Exception e) {

        }

        return result;
    }

    /**
     * has network
     */
    public static boolean isNetworkConnectedCompat(Context context) {
        // Applies the same test as isNetworkConnected and likewise returns false on any exception.
        boolean isConnected = false;

        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isConnected()
                    && (activeInfo.getState() == NetworkInfo.State.CONNECTED)) {
                isConnected = true;
            }
        } catch (Exception e) {
        }

        return isConnected;
    }

    public static boolean isPolarZone(double code, double latitude) {
        // True only for a code of exactly 6, 7, 8 or 9 together with a latitude strictly above 40.
        // For example, code 8 at latitude 55.0 gives true, while code 8 at 40.0 or at -70.0 gives
        // false, since southern latitudes are negative and never pass.
        if ((code == 6 || code == 7 || code == 8 || code == 9) && latitude > 40) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTimeFormat24() {
        // Defaults to the 24-hour format when the setting was never saved.
        return getCachedBoolean(application, "SETTING_TIME_FORMAT_24", true);
    }

    public static boolean isSameDay(long timeStamp, TimeZone timeZone) {
        // Formats both now and timeStamp as yyyy-MM-dd in the given zone and compares the text, so
        // the test is by calendar date in that zone, not by a 24-hour distance. For example, 23:30
        // UTC falls on the next date in a UTC+2 zone, so the same instant can match in one zone
        // and not in another.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone);
        String localToday = simpleDateFormat.format(new Date());
        String timeStampDay = simpleDateFormat.format(timeStamp);

        return localToday.equals(timeStampDay);
    }

    public static boolean isUmbrellaWithRain() {
        // Both umbrella settings default to true when never saved.
        return getCachedBoolean(application, "setting_umbrella_with_rain", true);
    }

    public static boolean isUmbrellaWithSnow() {
        return getCachedBoolean(application, "setting_umbrella_with_snow", true);
    }

    /**
     * Returns a speed level from 0 to 3. It uses the highest cpuinfo_max_freq found across cores,
     * in kHz; if no core's file is readable, it scales the first cpu MHz line in /proc/cpuinfo to
     * kHz. The value is then bucketed in MHz: up to 1600 gives 0, up to 2200 gives 1, up to 2500
     * gives 2, and anything above gives 3. For example, 2400000 kHz is 2400 MHz, which gives level
     * 2.
     */
    public static int getCpuLevel() {
        int result = -1, level = 0;
        try {
            int maxFreq = -1;
            // i walks core numbers. The core count is recomputed on every pass, and the loop only
            // ends through the else branch once i reaches that count.
            for (int i = 0; ; i++) {
                int numOfCpu = -1;
                try {
                    // Count sources are tried in order: the range in cpu/possible, then the range
                    // in cpu/present, then the entries under the cpu directory accepted by cache.
                    // If all three fail, numOfCpu stays -1, so i is never below it and the first
                    // pass goes straight to the fallback.
                    numOfCpu = readCpuIndex("/sys/devices/system/cpu/possible");
                    if (numOfCpu == -1) {
                        numOfCpu = readCpuIndex("/sys/devices/system/cpu/present");
                    }
                    if (numOfCpu == -1) {
                        File[] listFiles = new File("/sys/devices/system/cpu/").listFiles(cache);
                        if (listFiles != null) {
                            numOfCpu = listFiles.length;
                        }
                    }
                } catch (SecurityException e) {
                } catch (NullPointerException e) {
                }

                if (i < numOfCpu) {
                    File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                    if (file.exists() && file.canRead()) {
                        // cpuinfo_max_freq holds a kHz number followed by a newline, so only its
                        // leading digits are parsed.
                        byte[] buffer = new byte[128];
                        FileInputStream stream = new FileInputStream(file);
                        try {
                            stream.read(buffer);
                            int i3 = 0;
                            while (Character.isDigit(buffer[i3]) && i3 < buffer.length) {
                                i3++;
                            }
                            // A file with no leading digits gives an empty string; the resulting
                            // NumberFormatException is caught and that core is skipped.
                            int i2 = Integer.parseInt(new String(buffer, 0, i3));
                            if (i2 > maxFreq) {
                                maxFreq = i2;
                            }
                        } catch (NumberFormatException e2) {
                        } finally {
                            stream.close();
                        }
                    }
                } else {
                    // /proc/cpuinfo is read only when no core reported a maximum frequency.
                    if (maxFreq == -1) {
                        FileInputStream stream2 = new FileInputStream("/proc/cpuinfo");
                        int freqBound = -1;
                        try {
                            // The file is read once, up to 1024 bytes, so a cpu MHz line beyond
                            // that point is not seen.
                            byte[] buffer2 = new byte[1024];
                            int count = stream2.read(buffer2);
                            search:
                            for (int i4 = 0; i4 < count; i4++) {
                                // A line starts at offset 0 or just after a newline byte (10); i4
                                // is moved past the newline before matching.
                                if (buffer2[i4] == (byte) 10 || i4 == 0) {
                                    if (buffer2[i4] == (byte) 10) {
                                        i4++;
                                    }
                                    // Matches cpu MHz byte by byte from the line start. At the
                                    // last matching character, parseCpuMhz scans onward from there
                                    // for the number, and the labelled break ends the whole search
                                    // at the first match.
                                    for (int i5 = i4; i5 < count; i5++) {
                                        int i6 = i5 - i4;
                                        if (buffer2[i5] != "cpu MHz".charAt(i6)) {
                                            break;
                                        }
                                        if (i6 == "cpu MHz".length() - 1) {
                                            freqBound = parseCpuMhz(i5, buffer2);
                                            break search;
                                        }
                                    }
                                }
                            }
                        } catch (IOException e3) {
                            // A failed read or parse leaves the fallback at -1.
                            freqBound = -1;
                        } catch (NumberFormatException e4) {
                            freqBound = -1;
                        } finally {
                            stream2.close();
                        }
                        // The MHz figure is scaled by 1000 to the kHz unit of maxFreq, so cpu MHz
                        // : 1800.000 gives 1800 and then 1800000. A fallback of -1 becomes -1000,
                        // which never replaces maxFreq.
                        if (freqBound * 1000 > maxFreq) {
                            maxFreq = freqBound * 1000;
                        }
                    }
                    // result is assigned only here, so an IOException caught below after some
                    // cores were already read still leaves it at -1.
                    result = maxFreq;
                    break;
                }
            }
        } catch (IOException e5) {
        }

        // result is in kHz, so dividing by 1000 gives MHz. The -1 left on failure becomes 0 by
        // integer division and lands in level 0.
        int freqLevel = result / 1000;
        if (freqLevel <= 1600) {
            return level;
        } else if (freqLevel <= 2200) {
            return 1;
        } else if (freqLevel <= 2500) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Scrolls so that page i comes into view, assuming every page is as wide as child 0. The
     * layout manager must be a LinearLayoutManager, since the cast is outside the try.
     */
    public static void smoothScrollToPage(HRecyclerViewAtViewPager2 hRecyclerViewAtViewPager2, int i) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) hRecyclerViewAtViewPager2.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // i2 is how many pages the target lies past the first visible one; a negative value means
        // the target lies before it.
        int i2 = i - findFirstVisibleItemPosition;
        View childAt = hRecyclerViewAtViewPager2.getChildAt(0);
        if (childAt == null) {
            // With no laid-out child there is no width to measure, so the list jumps to the page
            // without animation.
            linearLayoutManager.scrollToPositionWithOffset(i, 0);
            return;
        }
        try {
            int width = childAt.getWidth();
            Rect rect = new Rect();
            childAt.getGlobalVisibleRect(rect);
            // width2 is the part of the first child already scrolled off-screen; subtracting it
            // makes the scroll end on a page edge. For example, with a width of 1080, a visible
            // width of 800 and i2 of 2, width2 is 280 and i3 is 2*1080-280 = 1880 pixels.
            int width2 = width - (rect.right - rect.left);
            int i3 = (i2 * width) - width2;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL, for which the distance is negated;
            // the scroll runs linearly over 200 ms.
            boolean z = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            hRecyclerViewAtViewPager2.smoothScrollBy(z ? -i3 : i3, 0, new LinearInterpolator(), 200);
        } catch (Throwable th) {
            // Any failure while measuring or scrolling falls back to the same jump without
            // animation.
            linearLayoutManager.scrollToPositionWithOffset(i, 0);
        }
    }

    /**
     * Read-through lookup: a cached value is returned only when it is a Float; a missing key, or a
     * cached value of another type, reads SharedPreferences instead. A read failure returns the
     * default, for example the ClassCastException SharedPreferences throws for a stored value of
     * another type, or a null application. Whatever is returned, default included, is passed to
     * the cache's put with the value first and the key second.
     */
    public static float getCachedFloat(Application application, String str, float f) {
        float f2;
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        if (sharedPrefCache.values.containsKey(str)) {
            try {
                Object obj = sharedPrefCache.values.get(str);
                if (obj instanceof Float) {
                    return ((Float) obj).floatValue();
                }
            } catch (Exception e) {
                Log.e("SpCache", "" + e);
            }
        }
        try {
            f2 = getPreferences(application).getFloat(str, f);
        } catch (Exception e2) {
            e2.printStackTrace();
            f2 = f;
        }
        sharedPrefCache.put(f2, str);
        return f2;
    }

    /**
     * Same read-through path as getCachedFloat, for Integer values. The default comes before the
     * key in the arguments, and putCachedInt uses the same order.
     */
    public static int getCachedInt(Context context, int i, String str) {
        int i2;
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        if (sharedPrefCache.values.containsKey(str)) {
            try {
                Object obj = sharedPrefCache.values.get(str);
                if (obj instanceof Integer) {
                    return ((Integer) obj).intValue();
                }
            } catch (Exception e) {
                Log.e("SpCache", "" + e);
            }
        }
        try {
            i2 = getPreferences(context).getInt(str, i);
        } catch (Exception e2) {
            e2.printStackTrace();
            i2 = i;
        }
        sharedPrefCache.put(i2, str);
        return i2;
    }

    /**
     * Same read-through path, for Long values, with a fixed default of 0. That 0 is returned and
     * cached when the key is missing or the read fails.
     */
    public static long getCachedLong(AppCompatActivity activity, String str) {
        long j;
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        if (sharedPrefCache.values.containsKey(str)) {
            try {
                Object obj = sharedPrefCache.values.get(str);
                if (obj instanceof Long) {
                    return ((Long) obj).longValue();
                }
            } catch (Exception e) {
                Log.e("SpCache", "" + e);
            }
        }
        try {
            j = getPreferences(activity).getLong(str, 0);
        } catch (Exception e2) {
            e2.printStackTrace();
            j = 0;
        }
        sharedPrefCache.put(j, str);
        return j;
    }

    /**
     * Same read-through path, for String values. A cached null is not a String instance, so it
     * causes a fresh SharedPreferences read.
     */
    public static String getCachedString(Application application, String str, String str2) {
        String str3;
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        if (sharedPrefCache.values.containsKey(str)) {
            try {
                Object obj = sharedPrefCache.values.get(str);
                if (obj instanceof String) {
                    return (String) obj;
                }
            } catch (Exception e) {
                Log.e("SpCache", "" + e);
            }
        }
        try {
            str3 = getPreferences(application).getString(str, str2);
        } catch (Exception e2) {
            e2.printStackTrace();
            str3 = str2;
        }
        sharedPrefCache.put(str3, str);
        return str3;
    }

    public static boolean getCachedBoolean(ContextWrapper contextWrapper, String str, boolean z) {
        boolean z2;
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        // A null key skips the cache lookup and goes straight to SharedPreferences; the result is
        // still handed to the cache under that null key.
        if (str != null) {
            if (sharedPrefCache.values.containsKey(str)) {
                try {
                    Object obj = sharedPrefCache.values.get(str);
                    if (obj instanceof Boolean) {
                        return ((Boolean) obj).booleanValue();
                    }
                } catch (Exception e) {
                    Log.e("SpCache", "" + e);
                }
            }
        }
        try {
            z2 = getPreferences(contextWrapper).getBoolean(str, z);
        } catch (Exception e2) {
            e2.printStackTrace();
            z2 = z;
        }
        sharedPrefCache.put(z2, str);
        return z2;
    }

    public static void addWeatherAlertId(String title) {
        // The ids are kept as one comma-separated string, and the new title goes first. When the
        // string grows past 100 characters, only its first 80 are kept before the new title is
        // added, so the oldest entries at the end are dropped. For example, a 130-character list
        // is cut to 80 characters, then the title and a comma are placed ahead of it.
        String alertId = getCachedString(application, "key_weather_alert_id", "");
        if (alertId != null && alertId.length() > 100) {
            alertId = alertId.substring(0, 80);
        }

        alertId = StringUtils.concat(title, ",", alertId);

        putCachedString(application, "key_weather_alert_id", alertId);
    }

    public static void saveNotifyCityId(int forceCityId) {
        // getNotifyCityId returns -1 when no id was saved, so the first save of any other id
        // counts as a change.
        int preNotifyCityId = getNotifyCityId();

        int notifyCityId = forceCityId;

        putCachedInt(application, notifyCityId, "setting_notify_city_id");

        // The change callback runs whenever the id differs from the one read before the write,
        // whether or not the commit succeeded.
        if (preNotifyCityId != notifyCityId) {
            PricingPhaseParser.onNotifyCityChanged(application);
        }
    }

    public static void showToastRes(Context context, int resId) {
        String toastMessage = context.getResources().getString(resId);
        showToastMessage(context, toastMessage);
    }

    /**
     * Only on API 25 is the toast's handler patched through fixToastHandler. If creating, patching
     * or showing throws there, the error is reported and a plain toast is shown instead.
     */
    public static void showToastMessage(Context context, String toastMessage) {
        // API 25 (Android 7.1)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {

                Toast toast = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);

                fixToastHandler(toast);

                toast.show();
            } catch (Throwable ce) {
                ce.printStackTrace();

                CrashReporter.recordError(ce);

                Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
        }

    }

    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating, which rounds positive sizes to the nearest pixel. For
        // example, 14 sp at a scaledDensity of 2.625 is 36.75; adding 0.5 gives 37.25, so the
        // result is 37.
        return (int) (sp * scale + 0.5f);
    }

    public static void putCachedFloat(Application application, String str, float f) {
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        // commit writes synchronously and reports success. The cache is updated only after a
        // successful commit, and a null application skips both.
        boolean committed = application != null && getPreferences(application).edit().putFloat(str, f).commit();
        if (committed) {
            sharedPrefCache.put(Float.valueOf(f), str);
        }
    }

    public static void putCachedString(Application application, String str, String str2) {
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        // Same commit-then-cache rule as putCachedFloat; a null application writes nothing.
        boolean committed = application != null && getPreferences(application).edit().putString(str, str2).commit();
        if (committed) {
            sharedPrefCache.put(str2, str);
        }
    }

    public static float dpToPx(float dp) {
        try {
            // Uses the system display density rather than the app's resources, and returns an
            // unrounded float: 8 dp at density 3.0 is 24.0. Any exception returns dp unscaled.
            return dp * Resources.getSystem().getDisplayMetrics().density;
        } catch (Exception e) {
            return dp;
        }
    }

    public static void putCachedInt(Context context, int i, String str) {
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        // Same commit-then-cache rule; as in getCachedInt, the value comes before the key.
        boolean committed = context != null && getPreferences(context).edit().putInt(str, i).commit();
        if (committed) {
            sharedPrefCache.put(Integer.valueOf(i), str);
        }
    }

    /**
     * Starting at firstPos, skips non-digit bytes up to the end of the line and parses the first
     * run of digits. For example, cpu MHz : 1800.000 yields 1800, because the run stops at the
     * decimal point. The String is built with hibyte 0, so each byte maps to the char of the same
     * value. Returns -1 when the line or the buffer ends before any digit.
     */
    public static int parseCpuMhz(int firstPos, byte[] buffer) {
        int freqBound3;
        int i2 = 0;
        int streamPos = firstPos;
        while (streamPos < buffer.length && buffer[streamPos] != (byte) 10) {
            if (!Character.isDigit(buffer[streamPos])) {
                streamPos++;
            } else {
                freqBound3 = streamPos + 1;
                while (freqBound3 < buffer.length && Character.isDigit(buffer[freqBound3])) {
                    freqBound3++;
                }
                i2 = Integer.parseInt(new String(buffer, 0, streamPos, freqBound3 - streamPos));
                return i2;
            }
        }
        freqBound3 = -1;
        return freqBound3;
    }

    public static int readCpuIndex(String path) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            BufferedReader buf = new BufferedReader(new InputStreamReader(inputStream));
            String fileContents = buf.readLine();
            buf.close();

            // Only a first line of the form 0-N counts, because matches needs the whole line, and
            // the count is N+1: 0-7 gives 8. A single 0, a list such as 0-3,5, or an unreadable
            // file gives -1.
            if (fileContents == null || !fileContents.matches("0-[\\d]+$")) {
                return -1;
            }

            return Integer.valueOf(fileContents.substring(2)).intValue() + 1;

        } catch (IOException e) {
            return -1;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static void putCachedBoolean(ContextWrapper contextWrapper, String str, boolean z) {
        SharedPrefCache sharedPrefCache = CacheHolder.cache;

        // Besides a null context, a null key also skips the write, so nothing is cached for it.
        boolean committed = contextWrapper != null && str != null && getPreferences(contextWrapper).edit().putBoolean(str, z).commit();
        if (committed) {
            sharedPrefCache.put(Boolean.valueOf(z), str);
        }
    }

    /**
     * Picks which daily forecasts to show. It starts at the first entry whose timestamp lies in
     * the 24 hours before now, or keeps the whole list when no entry does, and may then drop a
     * leading day by the rule below. Returned lists are subList views of the list from
     * getDailyForecasts. A null city gives a new empty list, but a non-null city's forecast list
     * must not be null.
     */
    public static List<DailyForecast> filterHourlyForecast(City city) {
        if (city == null) {
            return new ArrayList<>();
        }

        List<DailyForecast> dailyForecastList = new ArrayList<>();
        List<DailyForecast> tempList = city.getDailyForecasts();
        if (!tempList.isEmpty()) {
            // Timestamps and now are compared in whole seconds.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            long yesterdayTimeMillis = currentTimeMillis - 60 * 60 * 24;
            for (int i = 0; i < tempList.size(); i++) {
                long timestamp = tempList.get(i).timestamp / 1000;
                if (timestamp >= yesterdayTimeMillis && timestamp < currentTimeMillis) {
                    // Keeps at least five entries when the list has them. With 10 entries and a
                    // match at index 7, only 3 remain, so indexes 5 to 9 are returned instead.
                    if (tempList.size() - i < 5) {
                        dailyForecastList = tempList.subList(Math.max(tempList.size() - 5, 0), tempList.size());
                    } else {
                        dailyForecastList = tempList.subList(i, tempList.size());
                    }
                    break;
                }

                // Reaching the last index without a match returns the whole list.
                if (i == tempList.size() - 1) {
                    dailyForecastList = tempList.subList(0, tempList.size());
                }
            }
        }
        // Lists with fewer than two entries, and cities without cityData, are returned as they
        // are.
        if (dailyForecastList == null || dailyForecastList.size() < 2 || city.cityData == null) {
            return dailyForecastList;
        }
        DailyForecast dailyForecast = dailyForecastList.get(0);

        // A first entry dated today in the city's time zone keeps the list as is.
        if (isSameDay(dailyForecast.timestamp, city.cityData.timeZone)) {
            return dailyForecastList;
        } else {
            // Otherwise, the first entry is dropped only when seven hours ago is still today in
            // the city's zone, that is, from 07:00 local time onward. At 10:00 local, seven hours
            // back is 03:00 on the same day, so the first entry goes; at 05:00 it is kept.
            if (isSameDay(System.currentTimeMillis() - 1000 * 60 * 60 * 7, city.cityData.timeZone)) {
                return dailyForecastList.subList(1, dailyForecastList.size());
            }
        }
        return dailyForecastList;
    }

    /**
     * 缓存long类型键值
     *
     * @param value    需要保存的值
     */
    public static void putCachedLong(AppCompatActivity activity, String key, long value) {
        // Cache in file system
        SharedPrefCache sharedPrefCache = CacheHolder.cache;
        // Unlike the other putters, this one does not null-check the activity, so it must be
        // non-null; the cache is updated only after the commit succeeds.
        SharedPreferences.Editor edit = getPreferences(activity).edit();
        boolean z = edit.putLong(key, value).commit();
        if (z) {
            sharedPrefCache.put(Long.valueOf(value), key);
        }

    }

    /**
     * Finds the first hourly entry at or after now and returns a subList view from there to the
     * end, adjusted by the rules below.
     */
    public static List<HourlyForecast> subListFromNow(int count, List<HourlyForecast> hourlyForecasts) {
        if (hourlyForecasts == null || hourlyForecasts.isEmpty()) {
            return new ArrayList<>();
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < hourlyForecasts.size(); i++) {
            if (hourlyForecasts.get(i).time >= now) {
                // When the first entry is already in the future, nothing has passed, so the whole
                // list is returned.
                if (i == 0) {
                    return hourlyForecasts.subList(0, hourlyForecasts.size());
                }

                // When fewer than count entries remain from i, the last count entries are returned
                // instead, or all of them if the list is shorter.
                if (hourlyForecasts.size() - i < count) {
                    return hourlyForecasts.subList(Math.max(hourlyForecasts.size() - count, 0), hourlyForecasts.size());
                }
                // The entry before i is kept as the current hour when it began within the last
                // hour (3600000 ms). At 10:30, with entries at 10:00 and 11:00, i points to 11:00
                // and the 10:00 entry is included; a previous entry at 09:00 would be left out.
                if (Math.abs(now - hourlyForecasts.get(i - 1).time) > 3600_000) {
                    return hourlyForecasts.subList(i, hourlyForecasts.size());
                } else {
                    return hourlyForecasts.subList(i - 1, hourlyForecasts.size());
                }
            }
            // When every entry is in the past, the whole list is returned once the last index is
            // reached.
            if (i == hourlyForecasts.size() - 1) {
                return hourlyForecasts.subList(0, hourlyForecasts.size());
            }

        }

        return hourlyForecasts.subList(0, hourlyForecasts.size());

    }

    public static String formatCurrentTime(String pattern) {
        // Locale.US keeps digits and names in English whatever the device locale.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(System.currentTimeMillis()));
    }

    public static String formatHourLabel(Context context, String timeText, boolean is24Hour) {
        // An empty or null time shows the fenvaro_capital_off string.
        if (TextUtils.isEmpty(timeText)) {
            return context.getString(R.string.fenvaro_capital_off);
        }
        String hourLabel;
        // In 24-hour mode the text is returned unchanged.
        if (is24Hour) {
            hourLabel = timeText;
        } else if (timeText == null) {
            hourLabel = "";
        } else {
            // Expects H:mm text; a missing colon or a non-numeric part throws, and nothing here
            // catches it. Hours below 12 keep the original text plus AM, so 00:15 stays 00:15 AM.
            // From 12 on, 12 stays 12 and later hours lose 12, so 15:05 becomes 3:05 PM.
            String[] time_arr = timeText.split(":");
            int hour = Integer.parseInt(time_arr[0]);
            // validates the minutes part
            Integer.parseInt(time_arr[1]);
            hourLabel = hour < 12 ? timeText.concat(" AM")
                    : StringUtils.build(new StringBuilder().append(hour == 12 ? 12 : hour - 12).append(":"), time_arr[1], " PM");
        }

        return hourLabel;
    }

    public static SimpleDateFormat getTimeFormatter() {
        // Uses the year-free pattern from getDatePattern, with the US locale.
        return new SimpleDateFormat(getDatePattern(), Locale.US);
    }

    public static int getLocationCityId() {
        // Defaults to -1 when no location city id was saved.
        return getCachedInt(application, -1, "location_city_id");
    }

    public static String getDatePattern() {
        // Strips the year together with an adjoining slash or hyphen: yyyy/MM/dd becomes MM/dd,
        // dd/MM/yyyy becomes dd/MM, and yyyy-MM-dd becomes MM-dd. The held target must be a
        // SettingsFormatter.
        String datePattern = ((SettingsFormatter) DefaultSettingsHolder.defaultData.target).i();
        String replace = datePattern.replace("yyyy/", "");
        String replace1 = replace.replace("/yyyy", "");
        String replace3 = replace1.replace("yyyy-", "");
        return replace3;
    }

    public static int getNotifyCityId() {
        // Defaults to -1 when no notification city id was saved.
        return getCachedInt(application, -1, "setting_notify_city_id");
    }

    /**
     * Input is in millibars. The switch value picks inHg (1), mmHg (2) or Pa (3), and any other
     * value keeps mb.
     */
    public static String formatPressure(double pressureMb) {
        String unit = "mb";
        switch (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).m()) {
            case 1: //inHg
                pressureMb = 0.0295 * pressureMb;
                unit = "inHg";
                break;
            case 2: //mmHg
                pressureMb = 0.75 * pressureMb;
                unit = "mmHg";
                break;
            case 3: //Pa
                pressureMb = 100.0 * pressureMb;
                unit = "Pa";
                break;
        }

        // Rounds to one decimal with US digits and drops a trailing .0; the text has a single
        // decimal point, so only that .0 can match. For example, 1013.0 mb gives 1013 mb, and
        // 1013.25 mb in inHg is 29.89, shown as 29.9 inHg.
        String pressurePar = String.format(Locale.US, "%.1f", pressureMb);
        if (pressurePar.endsWith(".0")) {
            pressurePar = pressurePar.replace(".0", "");
        }

        return StringUtils.concat(pressurePar, " ", unit);
    }

    /**
     * Divides millimetres by 10 when n() is 1, and additionally by 2.54 when it is 2; otherwise it
     * keeps millimetres. The result is rounded to one decimal by formatting and parsing, so 12.7
     * mm with n() of 2 becomes 1.27 / 2.54 = 0.5.
     */
    public static double convertPrecipitation(double precipitationMm) {
        double convertedPrecipitation = precipitationMm;

        if (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).n() == 1) { // centimeter
            convertedPrecipitation = precipitationMm / 10.0;
        } else if (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).n() == 2) { // Inch
            convertedPrecipitation = (precipitationMm / 10.0) / 2.54f;
        }

        String format = String.format(Locale.US, "%.1f", convertedPrecipitation);

        // Zero, anything that rounds to 0.0, and any negative input all return 0.0; for example,
        // 0.4 mm with n() of 1 is 0.04, which returns 0.0.
        if (convertedPrecipitation == 0.0 || "0.0".equals(format) || convertedPrecipitation < 0.0001) {
            return 0.0;
        } else {
            return Double.parseDouble(format);
        }
    }

    public static String formatPrecipitation(double precipitationMm) {
        // The number comes from String.valueOf on a double, so it always carries a decimal, as in
        // 2.0 mm. The unit is chosen by the same n() test as the conversion.
        String precipitation = String.valueOf(convertPrecipitation(precipitationMm));

        if (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).n() == 1) { // centimeter
            precipitation = StringUtils.append(precipitation, " cm");
        } else if (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).n() == 2) { // Inch
            precipitation = StringUtils.append(precipitation, " in");
        } else {
            precipitation = StringUtils.append(precipitation, " mm");
        }

        return precipitation;

    }

    public static int getScreenWidth(Context context) {
        // A null context gives 0.
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static SharedPreferences getPreferences(Context context) {
        // Uses the package name plus _preferences, the same file name that
        // PreferenceManager.getDefaultSharedPreferences uses, so values written through either are
        // shared.
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    /**
     * Reads the global configuration through the hidden ActivityManagerNative class by reflection.
     * Any failure, or a null configuration, gives the default scale of 1.0.
     */
    public static float getFontScale() {
        try {
            Class localClass = Class.forName("android.app.ActivityManagerNative");
            Object localClassObject = localClass.getMethod("getDefault", new Class[0]).invoke(localClass, new Object[0]);
            Method mtd = localClassObject.getClass().getMethod("getConfiguration", new Class[0]);
            Object localObject = mtd.invoke(localClassObject, new Object[0]);
            if (localObject == null) {
                return 1.0F;
            } else {
                float fontScale = ((Configuration) localObject).fontScale;
                return fontScale;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return 1.0F;
    }

    public static String formatTemperature(double celsius) {
        ActionHandler cache = DefaultSettingsHolder.defaultData;
        // Keeps Celsius when o() is 0, otherwise converts to Fahrenheit as 1.8 * c + 32, rounded
        // half up. For example, 21.6 gives 22° in Celsius or 70.88, shown as 71°; -2.5 °C gives
        // -2°.
        double temperature = ((SettingsFormatter) cache.target).o() == 0 ? Math.round(celsius) : Math.round(1.8 * celsius + 32);
        int temperatureInt = (int) temperature;
        return String.valueOf(temperatureInt) + "°";

    }

    public static int getTemperatureUnit() {
        // Reads the stored setting_temperature_unit value, defaulting to 0 when absent.
        return getCachedInt(application, 0, "setting_temperature_unit");
    }

    public static int convertTemperature(double celsius) {
        ActionHandler cache = DefaultSettingsHolder.defaultData;
        // Same conversion and rounding as formatTemperature, returned as a number without the
        // degree sign.
        double temperature = ((SettingsFormatter) cache.target).o() == 0 ? Math.round(celsius) : Math.round(1.8 * celsius + 32);
        int temperatureInt = (int) temperature;
        return temperatureInt;
    }

    /**
     * The unit shown after a converted temperature: "°C" or "°F".
     */
    public static String getTemperatureUnitText() {
        ActionHandler cache = DefaultSettingsHolder.defaultData;
        return ((SettingsFormatter) cache.target).o() == 0 ? "°C" : "°F";
    }

    public static String formatTemperatureWithUnit(double celsius) {
        ActionHandler cache = DefaultSettingsHolder.defaultData;
        boolean isCelsius = ((SettingsFormatter) cache.target).o() == 0;
        double temperature = isCelsius ? Math.round(celsius) : Math.round(1.8 * celsius + 32);
        int temperatureInt = (int) temperature;

        // %d follows the default locale, so digits may be localized, unlike the String.valueOf
        // output of formatTemperature; 21.6 °C gives 22°C.
        return String.format(Locale.getDefault(), "%d°", temperatureInt) + (isCelsius ? "C" : "F");
    }

    public static SimpleDateFormat getHourlyTimeFormat() {
        String pattern = "h a";

        // u() true gives the 24-hour HH:mm; otherwise h a, such as 3 PM, with Locale.US fixing the
        // AM/PM text.
        if (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).u()) {
            pattern = "HH:mm";
        } else {
            pattern = "h a";
        }
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String formatDistance(double km) {
        String textWithDistanceStandardUnit = Math.round(km) + " km";

        // Any p() value other than 1 shows miles: 10 km divided by 1.609 is 6.2, shown as 6 miles.
        // With 1 it shows 10 km.
        if (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).p() != 1) { // miles
            textWithDistanceStandardUnit = Math.round(km / 1.609f) + " miles";
        }
        return textWithDistanceStandardUnit;
    }

    public static SimpleDateFormat getWeekdayFormat() {
        // Gives the short weekday name in the device locale, such as Mon in English.
        return new SimpleDateFormat("E", Locale.getDefault());
    }

    public static int convertWindSpeed(double kphWindSpeed) {
        int convertedWindSpeed;

        // Input is km/h. r() picks mph (1), m/s (2), knots (3) or km/h (0), and any other value
        // also gives m/s. For example, 36 km/h is 22 mph, 10 m/s or 19 kt, each rounded half up.
        switch (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).r()) {
            case 1: // MPH
                convertedWindSpeed = (int) Math.round(kphWindSpeed / 1.609);
                break;
            case 2: // MPS
                convertedWindSpeed = (int) Math.round(kphWindSpeed / 3.6);
                break;
            case 3: // KN
                convertedWindSpeed = (int) Math.round(kphWindSpeed / 1.85101);
                break;
            case 0: // km/h
                convertedWindSpeed = (int) Math.round(kphWindSpeed);
                break;
            default:
                convertedWindSpeed = (int) Math.round(kphWindSpeed / 3.6);
                break;

        }
        return convertedWindSpeed;
    }

    public static String formatWindSpeed(double kphWindSpeed) {
        String convertedWindSpeedStr;

        // Same conversions and fallback as convertWindSpeed, with the unit label appended; for
        // example, 36 km/h shows as 10 m/s under an unknown r() value.
        switch (((SettingsFormatter) DefaultSettingsHolder.defaultData.target).r()) {
            case 1: // MPH
                convertedWindSpeedStr = String.valueOf(Math.round(kphWindSpeed / 1.609)) + " miles/h";
                break;
            case 2: // MPS
                convertedWindSpeedStr = String.valueOf(Math.round(kphWindSpeed / 3.6)) + " m/s";
                break;
            case 3: // KN
                convertedWindSpeedStr = String.valueOf(Math.round(kphWindSpeed / 1.85101)) + " kt";
                break;
            case 0: // km/h
                convertedWindSpeedStr = String.valueOf(Math.round(kphWindSpeed)) + " km/h";
                break;
            default:
                convertedWindSpeedStr = String.valueOf(Math.round(kphWindSpeed / 3.6)) + " m/s";
                break;

        }
        return convertedWindSpeedStr;
    }
}
