/*
 * Requests one sign's day horoscope (data type 1) for the current moment and feeds every emitted
 * bean to HoroscopeFlowCollector.
 */
package com.quavitia.lib_moon_data.astrology.repository

class HoroscopeCollector(private val constellationType: Int) {
    suspend fun collect() {
        val timestamp = System.currentTimeMillis()
        RepositoryHolder.horoscopeRepository
            .getDayDataFromDbOrNet(constellationType, 1, timestamp)
            .collect(HoroscopeFlowCollector(constellationType))
    }
}
