package com.fenvaro.promotion.statistics.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The promotion SDK's statistics database ("promotion_statistics"); StatisticsDatabase_Impl
 * supplies its open helper and DAO.
 */
abstract class StatisticsDatabase : RoomDatabase() {

    abstract fun getUsageStatsDAO(): UsageStatsDAO

    abstract fun statisticsDao(): StatisticsDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: StatisticsDatabase? = null

        /** The one database of the process, opened on first use. */
        @JvmStatic
        fun getDatabase(context: Context): StatisticsDatabase {
            INSTANCE?.let { return it }
            synchronized(StatisticsDatabase::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.applicationContext, StatisticsDatabase::class.java, "promotion_statistics")
                        .build()
                }
                return INSTANCE!!
            }
        }
    }
}
