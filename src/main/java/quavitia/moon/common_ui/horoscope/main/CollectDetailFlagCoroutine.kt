/*
 * Reads the conSelectTypeHasClickKey flag from the data store, defaulting to false, and collects
 * its values with a q_2 built from this activity and 3.
 */
package quavitia.moon.common_ui.horoscope.main

import androidx.datastore.core.q_2
import com.quavitia.lib_moon_data.common.PreferenceKeys
import com.quavitia.lib_moon_data.common.getLibMoonDataStore2

suspend fun ConstellationHoroscopeDetailActivity.collectDetailFlagCoroutine() {
    getLibMoonDataStore2(this, PreferenceKeys.conSelectTypeHasClickKey, false)
        .collect(q_2(this, 3))
}
