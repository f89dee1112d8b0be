/*
 * Deletes cached horoscope rows older than a fixed retention window, after a one-second pause.
 */
package com.quavitia.lib_moon_data.astrology.repository

import kotlinx.coroutines.delay
import com.quavitia.lib_moon_data.astrology.db.AppDataBase

class ExpiredCacheCleaner(
    private val database: AppDataBase
) {
    suspend fun clean() {
        delay(1000)
        // 缓存保留15天
        val cacheDuration = 15L * 24 * 60 * 60 * 1000
        // Cutoff is now minus 1,296,000,000 ms, that is, 15 days.
        val expireTime =  System.currentTimeMillis() - cacheDuration
        database.horoscopeDao().deleteExpiredHoroscopeInfo(expireTime)
    }
}
