package quavitia.moon.common_ui.horoscope.main

import kotlinx.coroutines.flow.v1
import uistate.HoroscopeState

/**
 * Emits state 2 with no data, which precedes loading new content.
 */
suspend fun v1<HoroscopeState>.emitRefreshCoroutine() {
    emit(HoroscopeState(2, null))
}
