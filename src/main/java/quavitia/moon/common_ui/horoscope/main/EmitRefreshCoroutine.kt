/*
 * Emits one HoroscopeResult built from 2 and null into the receiving flow collector.
 */
package quavitia.moon.common_ui.horoscope.main

import kotlinx.coroutines.flow.FlowCollector as v1
import result.HoroscopeResult as HoroscopeState

suspend fun v1<HoroscopeState>.emitRefreshCoroutine() {
    emit(HoroscopeState(2, null))
}
