/*
 * Returns one sign's horoscope for a day, week, month or year as a Flow. It reads the local
 * database first and, on a miss, fetches from HoroscopeFetcher and inserts the result. The
 * returned Flow wraps the DAO query, so each collection queries the database again.
 */
package com.quavitia.lib_moon_data.astrology.repository

import android.util.Log
import com.quavitia.lib_moon_data.astrology.db.entity.TableHoroscopeInfo
import com.quavitia.lib_moon_data.astrology.network.model.HoroscopeBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import app.weather.net.HoroscopeFetcher
import com.quavitia.lib_moon_data.astrology.db.AppDataBase
import util.DateFormats
import java.util.Locale

// Named apart from the static HoroscopeRepository (Java, same package) that serves the LiveData.
class HoroscopeDataRepository(private val database: AppDataBase) {

    private val network = HoroscopeFetcher()

    /**
     * 加载星座运势,并转换为HoroscopeBean
     *
     * @param constellationType 星座
     * @param dataType 数据类型
     * @param timestamp 毫秒数
     *
     */
    suspend fun getDayDataFromDbOrNet(
        constellationType: Int,
        dataType: Int,
        timestamp: Long
    ): Flow<HoroscopeBean?> {
        val lang = Locale.getDefault().language
        // The range key depends on dataType: 1 is day, 2 is week, 3 is month and 4 is year; any
        // other value uses the day text.
        val range = when (dataType) {
            1 -> {
                DateFormats.dayText(timestamp)
            }
            2 -> {
                DateFormats.weekText(timestamp)
            }
            3 -> {
                DateFormats.monthFormat.format(timestamp) }
            4 -> { DateFormats.yearFormat.format(timestamp) }
            else -> { DateFormats.dayText(timestamp) }
        }

        // Keyed by sign, type, range and default-locale language; repeated equal emissions are
        // dropped.
        val flow = database.horoscopeDao().selectHoroscope(constellationType, dataType, range, lang).distinctUntilChanged()
        // 将数据库记录映射为HoroscopeBean
        val result = object : Flow<HoroscopeBean?> {
            override suspend fun collect(collector: FlowCollector<HoroscopeBean?>) {
                flow.collect(HoroscopeInfoMapper(collector, constellationType))
            }
        }
        // Only the first emission is read, and a null row counts as a miss; the same cold flow is
        // returned so the caller collects it afresh.
        val data = result.firstOrNull()
        if (data != null) {
            return result
        }
        val netLang = Locale.getDefault().language
        Log.i("kwb-horoscope", "getHoroscope from net $netLang")
        // Other data types fetch nothing, so no row is inserted.
        val bean = when (dataType) {
            1 -> network.fetchDay(constellationType, timestamp, netLang)
            2 -> network.fetchWeek(constellationType, timestamp, netLang)
            3 -> network.fetchMonth(constellationType, timestamp, netLang)
            4 -> network.fetchYear(constellationType, timestamp, netLang)
            else -> null
        }

        // The row stores the server's dateRange and raw JSON, not the locally computed range.
        bean?.run {
            database.horoscopeDao().insertHoroscope(
                TableHoroscopeInfo(
                    dateRange = this.dateRange,
                    constellationType = constellationType,
                    dataType = dataType,
                    data = oriData,
                    lang = Locale.getDefault().language,
                    lastUpdateTime = System.currentTimeMillis()
                )
            )
        }

        // Returned even if the fetch gave null.
        return result
    }
}
