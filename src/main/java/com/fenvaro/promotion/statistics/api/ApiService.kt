package com.fenvaro.promotion.statistics.api

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The promotion statistics service (written from its caller, StatisticsEventWorker2): one event name with its
 * count, or several names with their counts as JSON, posted as a form.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("statistics/event")
    fun statisticsEvent(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String?>): Call<ApiResult>

    @FormUrlEncoded
    @POST("statistics/event_list")
    fun statisticsEventList(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String?>): Call<ApiResult>
}

/** The service's answer: its result code (200 when the events were taken). */
class ApiResult(val apiCode: ApiCode)

class ApiCode(val code: Int)
