/*
 * Room database that exposes the horoscope DAO and holds a volatile shared slot for a single
 * instance.
 */
package com.quavitia.lib_moon_data.astrology.db

import androidx.room.RoomDatabase

abstract class AppDataBase : RoomDatabase() {

  abstract fun horoscopeDao(): HoroscopeInfoDao

  companion object {
    @JvmField
    @Volatile
    var instance: AppDataBase? = null
  }

}
