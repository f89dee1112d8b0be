/*
 * Runs hand-written SQL against tb_horoscope_info through the Room database's open helper.
 * selectHoroscope reads one row into a TableHoroscopeInfo, insertHoroscope writes one, and
 * deleteExpiredHoroscopeInfo removes rows older than a cut-off time. Reads move to Dispatchers.IO
 * through flowOn and writes through withContext, so callers may start them from the main thread.
 * The column names are typed by hand in CREATE_TABLE, COLUMNS and every query, so a column change
 * must be made in all of them.
 */
package com.quavitia.lib_moon_data.astrology.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.quavitia.lib_moon_data.astrology.db.entity.TableHoroscopeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Reads and writes the cached horoscope texts (table tb_horoscope_info) of [AppDataBase].
 */
class HoroscopeInfoDao(private val database: RoomDatabase) {

    companion object {
        /**
         * The only key is id, so many rows may share the same sign, period kind, date range and
         * language; selectHoroscope then picks the newest.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `tb_horoscope_info` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateRange` TEXT NOT NULL, " +
                "`constellationType` INTEGER NOT NULL, `dataType` INTEGER NOT NULL, `data` TEXT NOT NULL, " +
                "`lang` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL)"

        @JvmField
        val COLUMNS = listOf("id", "dateRange", "constellationType", "dataType", "data", "lang", "lastUpdateTime")
    }

    /**
     * The newest stored row for the sign, period kind, date range and language, or null. The flow
     * reads the table each time it is collected.
     */
    fun selectHoroscope(constellationType: Int, dataType: Int, dateRange: String, lang: String): Flow<TableHoroscopeInfo?> = flow {
        // The arguments bind to the placeholders in order: sign, period kind, date range,
        // language. ORDER BY lastUpdateTime DESC with LIMIT 1 keeps only the newest match.
        val cursor = database.openHelper.readableDatabase.query(
            "SELECT * FROM `tb_horoscope_info` WHERE constellationType = ? AND dataType = ? AND dateRange = ? AND lang = ? " +
                    "ORDER BY lastUpdateTime DESC LIMIT 1",
            arrayOf<Any>(constellationType, dataType, dateRange, lang)
        )
        // use closes the cursor even when getColumnIndexOrThrow throws for a missing column.
        val row = cursor.use {
            if (it.moveToFirst()) {
                TableHoroscopeInfo(
                    id = it.getInt(it.getColumnIndexOrThrow("id")),
                    dateRange = it.getString(it.getColumnIndexOrThrow("dateRange")),
                    constellationType = it.getInt(it.getColumnIndexOrThrow("constellationType")),
                    dataType = it.getInt(it.getColumnIndexOrThrow("dataType")),
                    data = it.getString(it.getColumnIndexOrThrow("data")),
                    lang = it.getString(it.getColumnIndexOrThrow("lang")),
                    lastUpdateTime = it.getLong(it.getColumnIndexOrThrow("lastUpdateTime"))
                )
            } else {
                null
            }
        }
        // Emits exactly once and then completes, so later changes to the table are not observed.
        emit(row)
    }.flowOn(Dispatchers.IO)

    /** Stores a row; an id of 0 lets the table assign one. */
    suspend fun insertHoroscope(info: TableHoroscopeInfo) = withContext(Dispatchers.IO) {
        val values = ContentValues()
        // With id 0 the column is left out, and AUTOINCREMENT assigns the next id.
        if (info.id != 0) {
            values.put("id", info.id)
        }
        values.put("dateRange", info.dateRange)
        values.put("constellationType", info.constellationType)
        values.put("dataType", info.dataType)
        values.put("data", info.data)
        values.put("lang", info.lang)
        values.put("lastUpdateTime", info.lastUpdateTime)
        // CONFLICT_REPLACE acts only on an id clash, so a row with an existing id overwrites that
        // row. Without an id, a new row is added even when one already matches the same sign,
        // period kind, range and language.
        database.openHelper.writableDatabase.insert("tb_horoscope_info", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    /** Deletes the rows last updated before expireTime. */
    suspend fun deleteExpiredHoroscopeInfo(expireTime: Long) = withContext(Dispatchers.IO) {
        // Rows whose lastUpdateTime equals expireTime are kept; the call returns the number of
        // rows deleted.
        database.openHelper.writableDatabase.delete("tb_horoscope_info", "lastUpdateTime < ?", arrayOf<Any>(expireTime))
    }
}
