package smart

import android.content.SharedPreferences
import app.settings.SettingsRegistry

/**
 * Preferences of the smart reminders ("sp_smart_setting").
 */
object SmartSettings {
    /** The preferences that SettingsRegistry reads the reminders' switches from (one value under both names). */
    var preferences: SharedPreferences?
        get() = SettingsRegistry.prefs
        set(value) {
            SettingsRegistry.prefs = value
        }
}
