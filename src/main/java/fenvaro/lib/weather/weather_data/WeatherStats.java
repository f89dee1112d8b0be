/*
 * Holds process-wide state for the weather layer: the application, preferences, HTTP client and
 * task runner. It also turns fetch outcomes into logged events: a datasource result, a proxy
 * result or the duration of a proxy call is reduced to a short state label before going to
 * reportEvent. getPreferences lets background threads wait until the preferences have been set.
 */
package fenvaro.lib.weather.weather_data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.fenvaro.weather.WeatherApplication;

import app.exec.TaskRunner;
import okhttp3.OkHttpClient;

public abstract class WeatherStats {
    public static Object listener;
    public static OkHttpClient analytics;
    /**
     * Source of resources and system services for lookups and proxy failure reporting; it must be
     * set before those run.
     */
    public static WeatherApplication application;
    /**
     * Null until set; off the main thread, getPreferences waits on WeatherStats.class until it is
     * available.
     */
    public static SharedPreferences preferences;
    /**
     * Shared runner on which WeatherDataManager submits weather and city tasks.
     */
    public static final TaskRunner taskRunner = new TaskRunner();

    public static SharedPreferences getPreferences() {
        //非主线程时等待SP初始化完成，主线程直接返回
        if (preferences == null && Looper.getMainLooper() != Looper.myLooper()) {
            synchronized (WeatherStats.class) {
                if (preferences == null) {
                    try {
                        WeatherStats.class.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
        return preferences;
    }

    public static void collectDatasourceUpdate(String sourceName, String cityKey, boolean success) {
        Log.d("e0", "_WeatherDataApi.collectDatasourceWeatherUpdate: " + sourceName + ":" + cityKey + ":" + (success ? "succeed" : "failed"));
        reportEvent("DatasourceWeatherUpdate", success ? "succeed" : "failed", cityKey);
    }

    /**
     * On failure, checks connectivity to label the outcome. No ConnectivityManager, or an active
     * network without internet capability, counts as "offline"; no active network, or one with
     * internet capability, counts as "failed".
     */
    public static void collectProxyUpdate(String sourceName, String cityKey, boolean success) {
        String state;
        if (success) {
            state = "succeed";
        } else {
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                state = "offline";
            } else {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork == null) {
                    state = "failed";
                } else {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(activeNetwork);
                    if (nc == null || !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        state = "offline";
                    } else {
                        state = "failed";
                    }
                }
            }
        }
        Log.d("e0", "_WeatherDataApi.collectProxyWeatherUpdate: " + sourceName + ":" + cityKey + ":" + state);
        reportEvent("ProxyWeatherUpdate", state, cityKey);
    }

    public static void collectProxyUpdateWait(String sourceName, long startMs) {
        // Despite its name, useSec holds milliseconds: 7200 falls between 5000 and 10000 and is
        // reported as "C_5-10s".
        long useSec = System.currentTimeMillis() - startMs;//仅statistic用
        String useTime;
        if (useSec < 2500) {
            useTime = "A_<2.5s";
        } else if (useSec < 5000) {
            useTime = "B_2.5-5s";
        } else if (useSec < 10000) {
            useTime = "C_5-10s";
        } else if (useSec < 15000) {
            useTime = "D_10-15s";
        } else if (useSec < 20000) {
            useTime = "E_15-20s";
        } else if (useSec < 30000) {
            useTime = "F_20-30s";
        } else {
            useTime = "G_>30s";
        }
        Log.d("e0", "_WeatherDataApi.collectProxyWeatherUpdateWait: " + sourceName + ":" + useTime);
        reportEvent("ProxyWeatherUpdateWait", useTime, sourceName);
    }

    public static void reportEvent(String eventName, String state, String sourceName) {
        if (listener != null) {
            new Pair<>(state, sourceName);
        }
    }
}
