package app.statistics

import android.app.Application
import android.content.Context
import app.promotion.PromotionApplication
import com.fenvaro.promotion.statistics.api.ApiService
import java.util.concurrent.TimeUnit
import ka.v_2
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ug.x_2

object StatisticsApi {

    /**
     * Volatile so a service stored under the lock is fully visible to threads that read it through
     * the unlocked fast path.
     */
    @Volatile
    var apiService: ApiService? = null
    val retrofitBuilder: Retrofit.Builder

    init {
        val client = ug.y_2(x_2().apply {
            v = vg.a_2.b(5L, TimeUnit.SECONDS)
            x = vg.a_2.b(5L, TimeUnit.SECONDS)
            w = vg.a_2.b(5L, TimeUnit.SECONDS)
        })

        val moshiBuilder = v_2(0)
        moshiBuilder.c.add(ka.a_2(6))
        val moshi = ka.y_2(moshiBuilder)

        retrofitBuilder = Retrofit.Builder()
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
    }

    fun getApiService(context: Context): ApiService {
        val service = apiService
        if (service != null)
            return service

        // Checked again under the lock so only one thread builds and stores the service; later
        // callers return the stored one.
        synchronized(this) {
            var service = apiService
            if (service == null) {
                val app = (context.applicationContext as? Application) as? PromotionApplication
                retrofitBuilder.baseUrl("https://service.example/")
                service = retrofitBuilder.build().create(ApiService::class.java)
                apiService = service
                return service
            }
            return service
        }
    }
}
