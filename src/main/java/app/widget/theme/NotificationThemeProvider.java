/*
 * Lets the user pick the notification theme, stored under the "theme" key of the
 * NotificationWeather preferences. getTheme reads the saved name and resolves it through
 * WidgetTheme.themesByName. onThemeChanged saves the new theme, then notifies every registered
 * ThemeListener. Only the type -1 theme group is offered.
 */
package app.widget.theme;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;

import app.notify.NotificationWeatherUtils;
import app.widget.ThemeObservers;
import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;
import app.theme.picker.BaseThemeFragment;
import app.setup.ThemeListener;

public class NotificationThemeProvider extends BaseThemeFragment {
    @Override
    public final WidgetTheme getTheme() {
        WidgetMigrator.migrateOldDatabase();

        SharedPreferences prefs =
                WidgetMigrator.application.getSharedPreferences("NotificationWeather", 0);
        HashSet observers = ThemeObservers.observers;
        String defaultName = WidgetTheme.notificationSystemDaily.name;
        // With no saved name, the system daily notification theme's name is used.
        String name = prefs.getString("theme", defaultName);

        return (WidgetTheme) WidgetTheme.themesByName.get(name);
    }

    @Override
    public final String[] getThemeNames() {
        return new String[]{WidgetTheme.getTypeLabel(-1)};
    }

    @Override
    public final ArrayList[] getThemeLists() {
        return new ArrayList[]{(ArrayList) WidgetTheme.themesByType.get(-1)};
    }

    @Override
    public final void onThemeChanged(WidgetTheme widgetTheme) {
        NotificationWeatherUtils.saveTheme(widgetTheme);

        HashSet observers = ThemeObservers.observers;
        // The observer set is locked while iterating, so adds or removes under the same lock can't
        // break the loop; each listener's container gets n called with that listener's
        // application.
        synchronized (observers) {
            for (ThemeListener listener : (HashSet<ThemeListener>) observers) {
                listener.container.n(listener.application);
            }
        }
    }
}
