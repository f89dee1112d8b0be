/*
 * Forwards home-screen widget events to the widget objects kept in app.widget2.BaseWidget. An
 * options change queues a background WidgetUpdateTask for the matching widget, a deletion clears
 * each deleted id's data from every known instance, and an update call refreshes all widgets.
 */
package fenvaro.lib.weather.remote_view.app_widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.widget.WidgetMigrator;

import app.widget2.WidgetUpdateTask;

import app.weather.widget.ActionDispatcher;

import java.util.ArrayList;

public class BaseWidget extends AppWidgetProvider {
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int widgetId, Bundle newOptions) {
        // When no widget is found for this id, the options change does nothing.
        final app.widget2.BaseWidget widget = app.widget2.BaseWidget.findWidget(widgetId);
        if (widget != null) {
            WidgetMigrator.runInBackground(new WidgetUpdateTask(widget, widgetId, true));
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Iterates a copy of instances so the loop is unaffected if the list changes while data is
        // removed.
        for (app.widget2.BaseWidget instance : new ArrayList<>(app.widget2.BaseWidget.instances)) {
            for (int appWidgetId : appWidgetIds) {
                instance.removeWidgetData(appWidgetId);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        app.widget2.BaseWidget.refreshAll();
        if (appWidgetIds != null) {
            ActionDispatcher settings = WidgetMigrator.settings;
            if (settings != null) {
                String counterName = "AddCount.".concat(getClass().getSimpleName());
            }
        }
    }
}
