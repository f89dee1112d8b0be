package app.widget.theme;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;
import app.widget2.BaseWidget;
import app.widget2.WidgetUpdateTask;

/**
 * Hears that the launcher pinned the widget that WidgetThemeFragment asked for: the new widget gets
 * the theme named in the request ("WeatherRemoteTheme.NAME") and is drawn with it.
 */
public final class WidgetCreatedReceiver extends BroadcastReceiver {
    public final WidgetThemeFragment fragment;

    public WidgetCreatedReceiver(WidgetThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        WidgetTheme theme = WidgetTheme.themesByName.get(intent.getStringExtra("WeatherRemoteTheme.NAME"));
        if (appWidgetId == -1 || theme == null) {
            return;
        }
        BaseWidget.saveTheme(appWidgetId, theme);
        BaseWidget widget = BaseWidget.findWidget(appWidgetId);
        if (widget != null) {
            WidgetMigrator.runInBackground(new WidgetUpdateTask(widget, appWidgetId, true));
        }
    }
}
