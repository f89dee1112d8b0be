/*
 * Builds the Retrofit horoscope service and acts as the initializer that HoroscopeNetwork hands to
 * lazy, so the service is built once.
 */
package app.weather.net

import com.quavitia.lib_moon_data.astrology.network.api.HoroscopeApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit Service 工厂
 */
internal object ApiServiceFactory : () -> HoroscopeApiService {
    /**
     * Uses HoroscopeNetwork.httpClient so every call passes through its interceptor and parses
     * bodies with Gson; each "marker" substring is removed from the URL literal before use.
     */
    override fun invoke(): HoroscopeApiService {
        return Retrofit.Builder()
            .baseUrl("https://weather.markerforecast.example/".replace("marker", ""))
            .client(HoroscopeNetwork.httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HoroscopeApiService::class.java)
    }
}
