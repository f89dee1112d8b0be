/*
 * Abstract application base that publishes itself as the static instance during onCreate, which
 * the ad views and getResourceString read. onCreate installs an RxJava error handler and, only in
 * the process named after the package, creates the shared LifecycleTracker once and adds an
 * ApplicationHolder listener to it; it then schedules startupTask 4000 ms later. Configuration
 * changes refresh PricingPhaseParser when the stored mode or orientation values change, and
 * getWidgets merges the superclass's list with subclass extras.
 */
package com.fenvaro.weather.base.application;

import app.lifecycle3.LifecycleTracker;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;

import app.airquality.PricingPhaseParser;

import app.context.ApplicationHolder;

import app.melreno.BackgroundTask;

import app.location.MultiProviderLocator;

import app.location.WeatherLocator;

import app.util.WeatherUtils;

import fenvaro.lib.weather.weather_data.WeatherDataConfig;
import fenvaro.lib.weather.weather_data.WeatherStats;

import androidx.core.util.Pair;

import app.util2.ObjectPool;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import provider.AppInfoProvider;

public abstract class BaseApplication extends AbstractApplication implements AppInfoProvider {
    /**
     * Assigned in onCreate; readers need onCreate to have run first.
     */
    public static BaseApplication instance;
    public static boolean started;
    public static boolean isInForeground;
    /**
     * Last seen night-mode bits and masked orientation; both start at 0, so the first change with
     * non-zero values triggers a refresh.
     */
    public int uiMode, orientation;
    /**
     * Bound to the looper of the thread constructing the application; onCreate posts startupTask
     * on it.
     */
    public final Handler handler = new Handler();
    public final BackgroundTask startupTask = new BackgroundTask(7);

    /**
     * Throws NullPointerException if called before onCreate sets instance.
     */
    public static String getResourceString(int resId) {
        return instance.getResources().getString(resId);
    }

    @Override
    public final ArrayList getWidgets() {
        ArrayList widgets = new ArrayList(super.getWidgets());
        widgets.addAll(getExtraWidgets());
        return widgets;
    }

    @Override
    public Pair<String, String> getFeedbackInfo() {
        return new Pair<>("chanel.weather.forecast.live", "feedback@mail.example");
    }

    @Override
    public final void onConfigurationChanged(Configuration overrideConfiguration) {
        super.onConfigurationChanged(overrideConfiguration);
        int newMode = overrideConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int newOrientation = overrideConfiguration.orientation & Configuration.ORIENTATION_PORTRAIT;
        if (newMode != uiMode || orientation != newOrientation) {
            uiMode = newMode;
            orientation = newOrientation;
            PricingPhaseParser.refresh(AbstractApplication.getApplication());
        }
    }

    /**
     * Subclasses supply the entries that getWidgets appends after the superclass's.
     */
    public abstract ArrayList getExtraWidgets();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate, before any later step that may read it.
        instance = this;
        int type = WeatherDataConfig.type;

        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
            long deviceMemory = info.totalMem / (1024 * 1024);
            // 按内存大小（MB）划分设备档位
            if (deviceMemory <= 2000) {
                type = 0;
            } else if (deviceMemory <= 3000) {
                type = 1;
            } else if (deviceMemory <= 5000) {
                type = 2;
            } else if (deviceMemory <= 6000) {
                type = 3;
            } else {
                type = 4;
            }

            WeatherUtils.getCpuLevel();

        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Installs the global RxJava error handler, taken from ObjectPool's accept, for errors
        // RxJava cannot deliver to a subscriber.
        RxJavaPlugins.setErrorHandler(new ObjectPool(11)::accept);
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid in the running-process list; it stays
        // empty if the list is null or has no match, which fails the package-name check below.
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        int pid = android.os.Process.myPid();
        String processName = "";
        if (procList != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = procList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ActivityManager.RunningAppProcessInfo ai = iterator.next();
                if (ai.pid == pid) {
                    processName = ai.processName; // gets current process name
                    break;
                }
            }
        }
        // Only the process whose name equals the package name registers for activity lifecycles;
        // other processes of the app skip it.
        if (Objects.equals(processName, getPackageName())) {
            // The tracker is created and registered once per process and then reused; the holder
            // is added to its copy-on-write listener list.
            if (LifecycleTracker.instance == null) {
                LifecycleTracker created = new LifecycleTracker(1);
                created.wasResumed = false;
                created.paused = true;
                created.handler = new Handler();
                created.listeners = new CopyOnWriteArrayList<>();
                LifecycleTracker.instance = created;
                registerActivityLifecycleCallbacks(created);
            }
            LifecycleTracker tracker = LifecycleTracker.instance;
            ApplicationHolder holder = new ApplicationHolder(this);
            tracker.listeners.add(holder);
        }
        WeatherStats.listener = new ObjectPool(12);
        MultiProviderLocator locator = WeatherLocator.locator;
        // Defers startupTask by 4000 ms on handler.
        this.handler.postDelayed(this.startupTask, 4000L);
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Above API 33 receivers must declare export state.
        if (Build.VERSION.SDK_INT > 33) {
            // Callers using the two-argument form get an exported receiver on API 34 and above,
            // and the platform default below.
            return super.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }
}
