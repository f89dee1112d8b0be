package smart

import android.content.SharedPreferences

/**
 * Preferences of the smart reminders ("sp_smart_setting").
 */
object SmartSettings {
    var preferences: SharedPreferences? = null
}
