/*
 * Lazily creates one shared Retrofit ApiService for the whole process. The init block builds an
 * OkHttp client with 5-second connect, read and write timeouts and a Moshi converter with Kotlin
 * reflection adapters, then keeps the Retrofit builder. getApiService returns the cached service
 * without locking once it exists, and otherwise builds it under a lock.
 */
package app.statistics

import android.app.Application
import android.content.Context
import app.promotion.PromotionApplication
import com.fenvaro.promotion.statistics.api.ApiService
import java.util.concurrent.TimeUnit
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object StatisticsApi {

    /**
     * Volatile so the unlocked read in getApiService sees a fully published service.
     */
    @Volatile
    var apiService: ApiService? = null
    val retrofitBuilder: Retrofit.Builder

    init {
        val client = OkHttpClient.Builder().apply {
            connectTimeout(5L, TimeUnit.SECONDS)
            readTimeout(5L, TimeUnit.SECONDS)
            writeTimeout(5L, TimeUnit.SECONDS)
        }.build()

        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(KotlinJsonAdapterFactory())
        val moshi = moshiBuilder.build()

        retrofitBuilder = Retrofit.Builder()
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
    }

    fun getApiService(context: Context): ApiService {
        val service = apiService
        if (service != null)
            return service

        synchronized(this) {
            // Read again under the lock so that two threads that both found null do not each build
            // a service.
            var service = apiService
            if (service == null) {
                val app = (context.applicationContext as? Application) as? PromotionApplication
                // The base URL comes from the "weather.server" system property, or the fixed
                // default when it is unset; the shared builder is changed only here, under the
                // lock.
                retrofitBuilder.baseUrl(System.getProperty("weather.server", "https://service.example/"))
                service = retrofitBuilder.build().create(ApiService::class.java)
                apiService = service
                return service
            }
            return service
        }
    }
}
