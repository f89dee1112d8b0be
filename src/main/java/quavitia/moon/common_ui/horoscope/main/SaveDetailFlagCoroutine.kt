/*
 * Marks the conSelectTypeHasClickKey preference as true through MoonParseDataStore, casting the
 * key to Preferences.Key<Any> so that it can be passed to setValue.
 */
package quavitia.moon.common_ui.horoscope.main

import androidx.datastore.preferences.core.Preferences
import com.quavitia.lib_moon_data.common.MoonParseDataStore
import com.quavitia.lib_moon_data.common.PreferenceKeys

suspend fun ConstellationHoroscopeDetailActivity.saveDetailFlagCoroutine() {
    @Suppress("UNCHECKED_CAST")
    MoonParseDataStore.setValue(this, PreferenceKeys.conSelectTypeHasClickKey as Preferences.Key<Any>, true)
}
