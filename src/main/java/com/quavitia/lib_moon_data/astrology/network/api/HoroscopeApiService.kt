/*
 * A Retrofit interface with four GET endpoints that differ only in path and response type. Each
 * one sends the sign name as sign, the language as lang and a date string as date. They are
 * suspend functions, so they run inside coroutines, and Retrofit throws HttpException on a non-2xx
 * response.
 */
package com.quavitia.lib_moon_data.astrology.network.api

import com.quavitia.lib_moon_data.astrology.network.model.ResultDataDayBean
import com.quavitia.lib_moon_data.astrology.network.model.ResultDataMonthBean
import com.quavitia.lib_moon_data.astrology.network.model.ResultDataWeekBean
import com.quavitia.lib_moon_data.astrology.network.model.ResultDataYearBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The horoscope service: one constellation's horoscope for a day, week, month or year, in the
 * language of channel; data holds the horoscope JSON as text.
 */
interface HoroscopeApiService {

    /**
     * The day string is sent exactly as the caller passes it; this interface applies no
     * formatting.
     */
    @GET("horoscope/day")
    suspend fun getHoroscopeOfDay(
        @Query("sign") constellationName: String,
        @Query("lang") channel: String,
        @Query("date") day: String,
    ): ResultDataDayBean

    @GET("horoscope/week")
    suspend fun getHoroscopeOfWeek(
        @Query("sign") constellationName: String,
        @Query("lang") channel: String,
        @Query("date") day: String,
    ): ResultDataWeekBean

    /**
     * Here the date parameter carries a month value whose format is set by the caller.
     */
    @GET("horoscope/month")
    suspend fun getHoroscopeOfMonth(
        @Query("sign") constellationName: String,
        @Query("lang") channel: String,
        @Query("date") month: String,
    ): ResultDataMonthBean

    @GET("horoscope/year")
    suspend fun getHoroscopeOfYear(
        @Query("sign") constellationName: String,
        @Query("lang") channel: String,
        @Query("date") year: String,
    ): ResultDataYearBean
}
