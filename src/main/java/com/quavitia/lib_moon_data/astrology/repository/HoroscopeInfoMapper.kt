/*
 * Bridges the DAO's row flow to consumers of beans: each stored row's JSON is parsed with Gson,
 * filled in with extra fields, and passed to the wrapped collector.
 */
package com.quavitia.lib_moon_data.astrology.repository

import com.google.gson.Gson
import com.quavitia.lib_moon_data.astrology.db.entity.TableHoroscopeInfo
import com.quavitia.lib_moon_data.astrology.network.model.HoroscopeBean
import kotlinx.coroutines.flow.FlowCollector

class HoroscopeInfoMapper(
    private val downstream: FlowCollector<HoroscopeBean?>,
    private val constellationType: Int
) : FlowCollector<TableHoroscopeInfo?>{
    override suspend fun emit(value: TableHoroscopeInfo?) {
        // A null row maps to a null bean, which is still forwarded rather than skipped.
        val bean = value?.run {
            Gson().fromJson(data, HoroscopeBean::class.java).apply {
                dateRange = this@run.dateRange
                this.constellationType = this@HoroscopeInfoMapper.constellationType
                oriData = this@run.data
            }
        }
        downstream.emit(bean)
    }
}
