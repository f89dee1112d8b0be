package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Holds the application context for the settings and notification code, and reads the app's
 * default preferences through it. The start sets {@code context} once the Application exists.
 */
public final class IconLoader {
    public static Context context;

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The notification bar is on unless the user turned it off.
     */
    public static boolean isNotificationEnabled() {
        return getPreferences().getBoolean("key_enable_notification_main_bar", true);
    }

    /**
     * The temperature-change reminder is off until the user turns it on.
     */
    public static boolean isTemperatureNotifyEnabled() {
        return getPreferences().getBoolean("key_enable_notification_temperature", false);
    }

    /**
     * Shows a view that waits hidden until its content is ready (e.g. a title bar's end icon).
     */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
