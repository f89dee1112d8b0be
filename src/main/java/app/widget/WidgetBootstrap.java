/*
 * Sets up widget support when the app starts and sends widget button intents to the right widget.
 * init must run first. It stores the application and settings in WidgetMigrator's static fields,
 * which handleIntent and WidgetTheme.getTypeLabel later read. It then loads each of this package's
 * widget provider classes and adds one updater to BaseWidget.instances for each base type that
 * class extends, then queues a background task. handleIntent finds a widget by its appWidgetId
 * extra and either redraws it or, on a location change, moves to the next city or opens the app
 * when no other city exists.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

import app.widget2.AutoWidgetUpdater;
import app.widget2.BaseWidget;
import app.widget2.FiveByTwoWidgetUpdater;
import app.melreno.BackgroundTask;
import app.weather.widget.ActionDispatcher;
import app.download2.WeatherUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class WidgetBootstrap {

    public static final HashSet<Object> widgetEntries = new HashSet<>();

    /**
     * Must be called before handleIntent or WidgetTheme.getTypeLabel, since both dereference the
     * WidgetMigrator fields set here.
     */
    public static void init(WeatherApplication application, ActionDispatcher masterCustomSettings) {
        WidgetMigrator.application = application;
        WidgetMigrator.settings = masterCustomSettings;

        WeatherUtils.unitSettings = new ActionDispatcher(1);

        Set<BaseWidget> widgets = BaseWidget.instances;

        // Reads the application stored just above, so those assignments must stay ahead of this
        // line.
        String packageName = WidgetMigrator.application.getPackageName();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetMigrator.application);
        List<AppWidgetProviderInfo> providers;
        // From API 26 the manager can list the providers of one package; older releases only
        // return every installed provider, so the package check below does the filtering there.
        if (Build.VERSION.SDK_INT >= 26) {
            providers = appWidgetManager.getInstalledProvidersForPackage(packageName, null);
        } else {
            providers = appWidgetManager.getInstalledProviders();
        }
        for (AppWidgetProviderInfo info : providers) {
            if (packageName.equals(info.provider.getPackageName())) {
                String className = info.provider.getClassName();

                try {
                    // A provider class that cannot be loaded is logged and skipped, and the loop
                    // goes on with the next provider.
                    Class<?> widget = Class.forName(className);

                    // The two checks are independent: a class extending both bases gets both
                    // updaters, and a class extending neither gets none.
                    if (BaseWidget5x2Styles.class.isAssignableFrom(widget)) {
                        widgets.add(new FiveByTwoWidgetUpdater(widget));
                    }

                    if (BaseWidgetAuto.class.isAssignableFrom(widget)) {
                        widgets.add(new AutoWidgetUpdater(widget));
                    }

                } catch (ClassNotFoundException e) {
                    Log.e(BaseWidget.TAG, "createWidgetHelper: ", e);
                }
            }
        }

        // Queued only after the scan, once BaseWidget.instances holds every updater found.
        WidgetMigrator.runInBackground(new BackgroundTask(2));
    }

    /**
     * Returns silently on a null intent, a null action, a missing appWidgetId, an id with no
     * registered widget, or any action other than the two below.
     */
    public static void handleIntent(Intent intent) {
        Set<BaseWidget> widgets = BaseWidget.instances;

        if (intent != null) {

            String action = intent.getAction();
            if (action != null) {
                // -1 is the fallback for an absent extra, so an intent whose id really is -1 is
                // ignored too.
                int id = intent.getIntExtra("appWidgetId", -1);
                if (id != -1) {
                    BaseWidget widget = BaseWidget.findWidget(id);
                    if (widget == null) {
                        return;
                    }

                    switch (action) {
                        case "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA":
                            widget.showRefreshing(id, null);
                            break;
                        case "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION":
                            int cityId = BaseWidget.getCityId(id);
                            ActionDispatcher settings = WidgetMigrator.settings;
                            int newCityId = settings.nextCityId(cityId);
                            if (newCityId != cityId) {/* Another city is available, switch to it */

                                // Save new city id
                                BaseWidget.saveCityId(id, newCityId);
                                // Update with new city id
                                widget.showRefreshing(id, null);
                            } else {/* No other city, open the app */

                                Intent[] intents = settings.newManagerIntents();
                                // Starting activities from the application rather than an Activity
                                // needs FLAG_ACTIVITY_NEW_TASK on the first intent; this assumes
                                // newManagerIntents returns at least one intent.
                                intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                WidgetMigrator.application.startActivities(intents);
                                Log.d(BaseWidget.TAG, "dispatchFunctionIntent: ACTION_CHANGE_LOCATION startActivities:");
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
