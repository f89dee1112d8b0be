/*
 * Builds the repository lazily on its first read, over database(). That method reuses
 * AppDataBase.instance, or builds lib_moon_data.db and stores it there.
 */
package com.quavitia.lib_moon_data.astrology.repository

import androidx.room.Room
import com.fenvaro.weather.base.application.BaseApplication
import com.quavitia.lib_moon_data.astrology.db.AppDataBase

/**
 * The app-wide horoscope repository, over the moon-data database (opened on first use).
 */
object RepositoryHolder {
    val horoscopeRepository: HoroscopeDataRepository by lazy {
        HoroscopeDataRepository(database())
    }

    @Synchronized
    fun database(): AppDataBase {
        return AppDataBase.instance ?: Room.databaseBuilder(BaseApplication.instance, AppDataBase::class.java, "lib_moon_data.db")
            .build().also { AppDataBase.instance = it }
    }
}
