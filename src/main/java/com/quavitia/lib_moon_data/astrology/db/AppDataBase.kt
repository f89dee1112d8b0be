package com.quavitia.lib_moon_data.astrology.db

import l9.CityInfo2
import m1.RoomDatabaseBase

/**
 * Subclassed by AppDataBase_Impl, which supplies the open helper and horoscopeDao.
 */
abstract class AppDataBase : RoomDatabaseBase() {

  abstract fun horoscopeDao(): CityInfo2

  companion object {
    /**
     * Volatile so a value written on one thread is visible to others reading it.
     */
    @JvmField
    @Volatile
    var instance: AppDataBase? = null
  }

}
