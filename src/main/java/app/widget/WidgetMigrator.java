/*
 * Moves widget and notification settings out of an older widget database into BaseWidget's theme
 * and city caches, and provides static helpers for background work and a membership check.
 * migrateOldDatabase reads every stored WidgetConfig and turns each known style code into a
 * WidgetTheme. It gives that theme and the config's city ID to every placed widget of the matching
 * provider, while notification styles are saved directly through NotificationWeatherUtils. The
 * static application field must be set before migrateOldDatabase runs, since database, file and
 * widget-manager access all go through it.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.base.application.BaseApplication;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

import dc.FutureWaitTask;
import app.notify.NotificationWeatherUtils;
import app.widget2.BaseWidget;
import app.airquality.PricingPhaseParser;
import mb.DatabaseHelper;
import mb.WidgetConfig;
import app.weather.widget.ActionDispatcher;
import app.download2.AppExecutors;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

public abstract class WidgetMigrator {
    /**
     * Must be assigned before migrateOldDatabase is called; it is used for getDatabasePath,
     * getFilesDir, AppWidgetManager.getInstance and the widget ComponentNames.
     */
    public static WeatherApplication application;
    public static final AppExecutors executors = new AppExecutors();
    public static ActionDispatcher settings;

    /**
     * Runs the task on the worker pool and queues a FutureWaitTask of kind 2 on the single
     * executor to wait for it, so an exception from the task is rethrown on the main thread
     * through the download2 AppExecutors handler instead of staying inside the Future.
     */
    public static void runInBackground(Runnable runnable) {
        Future future = executors.workerPool.submit(runnable);
        FutureWaitTask task = new FutureWaitTask(2, future);
        executors.singleExecutor.execute(task);
    }

    public static boolean isStatusEnabled() {
        ensureInitialized();
        boolean enabled = PricingPhaseParser.isVip(BaseApplication.instance);
        int status;
        // status is 3 for a member and 1 otherwise, so the result matches isVip: e.g. isVip false
        // gives 1, which is none of 5, 4 or 3, so the method returns false.
        if (enabled) {
            status = 3;
        } else {
            status = 1;
        }
        return status == 5 || status == 4 || status == 3;
    }

    /**
     * Discards the isVip result and always returns true.
     */
    public static boolean ensureInitialized() {
        PricingPhaseParser.isVip(BaseApplication.instance);

        return true;
    }

    public static void migrateOldDatabase() {
        // Locking on the DatabaseHelper class keeps concurrent calls from both migrating; the flag
        // is set before any work, so even when the old file is missing or a later step throws,
        // every later call returns at once.
        synchronized (DatabaseHelper.class) {
            if (DatabaseHelper.migrated) {
                return;
            }

            DatabaseHelper.migrated = true;

            File oldDatabasePath = application.getDatabasePath("database.fenvaro.weather.widget.20190307");
            // Without the old database nothing is migrated or deleted; the old download directory
            // is also left in place.
            if (!oldDatabasePath.exists()) {
                Log.d("b", "update: old database not exist");
                return;
            }

            ArrayList<WidgetConfig> appWidgetConfigs = DatabaseHelper.loadWidgetConfigs();
            Log.d("b", "update: appWidgetConfigs=" + appWidgetConfigs);


            // A null list skips the cache update, but the old database and download directory are
            // still deleted below.
            if (appWidgetConfigs != null) {
                SparseArray<WidgetTheme> themes = new SparseArray<>();
                SparseIntArray cityIds = new SparseIntArray();

                for (WidgetConfig config : appWidgetConfigs) {
                    if ("WEATHER_NOTIFICATION_STYLE".equals(config.kind)) {
                        // Notification styles 0 to 3 each save one notification theme; any other
                        // code saves nothing.
                        switch (config.style) {
                            case 0:
                                NotificationWeatherUtils.saveTheme(WidgetTheme.notificationSystemDaily);
                                break;

                            case 1:
                                NotificationWeatherUtils.saveTheme(WidgetTheme.notificationSystemHourly);
                                break;

                            case 2:
                                NotificationWeatherUtils.saveTheme(WidgetTheme.notificationBackgroundDaily);
                                break;

                            case 3:
                                NotificationWeatherUtils.saveTheme(WidgetTheme.notificationBackgroundHourly);
                                break;
                        }
                    }

                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(application);

                    // widget5x2
                    if ("WidgetStyle5x2".equals(config.kind)) {
                        WidgetTheme style = null;
                        // Only the listed codes map to a theme; any other code leaves style null
                        // and the config is skipped, e.g. style 5 gives no theme since codes 2 to
                        // 101 have no case.
                        switch (config.style) {
                            case 0:
                                style = WidgetTheme.metal;
                                break;

                            case 1:
                                style = WidgetTheme.blackCalendar;
                                break;

                            case 102:
                                style = WidgetTheme.warmCabin;
                                break;

                            case 103:
                                style = WidgetTheme.greenCity;
                                break;

                            case 104:
                                style = WidgetTheme.tech;
                                break;

                            case 105:
                                style = WidgetTheme.illustration;
                                break;

                            case 106:
                                style = WidgetTheme.wafu;
                                break;

                            case 107:
                                style = WidgetTheme.stamp;
                                break;

                            case 108:
                                style = WidgetTheme.summer;
                                break;

                            case 109:
                                style = WidgetTheme.nature;
                                break;

                        }

                        BaseWidget widget5x2 = BaseWidget.findByClass(BaseWidget5x2Styles.class);

                        // The theme goes to every placed widget of the 5x2 provider, not to one
                        // widget; if several 5x2 configs exist, the one read last wins because
                        // SparseArray.put replaces the entry for the same ID.
                        if (style != null && widget5x2 != null) {
                            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(application, widget5x2.getWidgetClass()));
                            for (int appWidgetId : appWidgetIds) {
                                themes.put(appWidgetId, style);
                                cityIds.put(appWidgetId, config.cityId);
                            }
                        }
                    }

                    // widget auto
                    if ("WidgetAuto".equals(config.kind)) {
                        WidgetTheme style = null;
                        // Only codes 0 and 2 map to an auto theme; code 1 or any other value is
                        // skipped.
                        switch (config.style) {
                            case 0:
                                style = WidgetTheme.autoBackground;
                                break;

                            case 2:
                                style = WidgetTheme.autoTransparent;
                                break;
                        }

                        BaseWidget widgetAuto = BaseWidget.findByClass(BaseWidgetAuto.class);

                        if (style != null && widgetAuto != null) {
                            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(application, widgetAuto.getWidgetClass()));
                            for (int appWidgetId : appWidgetIds) {
                                themes.put(appWidgetId, style);
                                cityIds.put(appWidgetId, config.cityId);
                            }
                        }
                    }
                }

                // The caches are replaced only when at least one widget was mapped, so an empty
                // result keeps whatever BaseWidget already holds.
                if (themes.size() > 0) {
                    BaseWidget.themeCache = themes;
                }

                if (cityIds.size() > 0) {
                    BaseWidget.cityIdCache = cityIds;
                }
            }


            // Deletion runs whether or not any config was migrated; its result is only logged.
            boolean deleteDatabase = oldDatabasePath.delete();
            Log.d("b", "update:delete old database:database.fenvaro.weather.widget.20190307, success=" + deleteDatabase);

            // 删除旧的下载缓存
            File downloadPath = new File(application.getFilesDir().getAbsolutePath() + "/weather.widget/download");
            // Removes the old download directory and everything under it; this result is also only
            // logged.
            boolean deleteThemes = DatabaseHelper.deleteRecursively(downloadPath);
            Log.d("b", "update:delete old themes: success=" + deleteThemes);
        }
    }

}
