/*
 * Holds one shared OkHttp client and one lazily created horoscope service for the whole process.
 */
package app.weather.net

import com.quavitia.lib_moon_data.astrology.network.api.HoroscopeApiService
import okhttp3.OkHttpClient

object HoroscopeNetwork {
    val httpClient = OkHttpClient()
        .newBuilder()
        .apply {
            val fallbackInterceptor = HostFallbackInterceptor()
            interceptors().add(fallbackInterceptor)
        }
        .build()

    /**
     * lazy's default synchronized mode runs ApiServiceFactory only once, on the first getService
     * call.
     */
    private val serviceLazy = lazy(ApiServiceFactory)

    fun getService(): HoroscopeApiService {
        return serviceLazy.value
    }
}
