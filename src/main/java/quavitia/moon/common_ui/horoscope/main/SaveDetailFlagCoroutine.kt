package quavitia.moon.common_ui.horoscope.main

import com.quavitia.lib_moon_data.common.MoonParseDataStore
import com.quavitia.lib_moon_data.common.PreferenceKeys

/**
 * Marks the selection as clicked by storing true under conSelectTypeHasClickKey.
 */
suspend fun ConstellationHoroscopeDetailActivity.saveDetailFlagCoroutine() {
    MoonParseDataStore.instance.setValue(this, PreferenceKeys.conSelectTypeHasClickKey, true)
}
