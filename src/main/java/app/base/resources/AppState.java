/*
 * Shares process-wide static state: the application, preferences, dispatcher, HTTP client,
 * executors, a listener set, and the timestamp isRapidRepeat uses to debounce calls.
 */
package app.base.resources;

import android.content.SharedPreferences;

import com.fenvaro.weather.WeatherApplication;

import java.util.HashSet;

import app.weather.widget.ActionDispatcher;
import dc.AppExecutors;
import okhttp3.OkHttpClient;

public abstract class AppState {

    public static WeatherApplication application;
    public static SharedPreferences preferences;
    public static ActionDispatcher settings;
    public static OkHttpClient session;
    public static final AppExecutors weatherCache = new AppExecutors();
    public static final HashSet listeners = new HashSet();
    public static long lastCallTime;

    static {
        new HashSet<>();
        lastCallTime = 0L;
    }

    // True when called again within 300 ms of the last accepted call
    public static boolean isRapidRepeat() {
        long now = System.currentTimeMillis();
        long diff = now - lastCallTime;
        // A diff of 0 (same millisecond) or below 0 (the clock moved back) is accepted and resets
        // the time. For example, with last 1000, now 1200 returns true and keeps 1000, while now
        // 1300 returns false and stores 1300.
        if (diff < 300 && diff > 0) {
            return true;
        }
        lastCallTime = now;
        return false;
    }
}
