/*
 * App Startup initializer that creates the CityDataStore and VipConfig singletons from the given
 * context and registers AppConstants.defaultConfig for activity lifecycle callbacks.
 */
package fenvaro.iab.lib.vip.utils.startup

import android.app.Application
import android.content.Context
import app.weather.cache.CityDataStore
import fenvaro.iab.lib.vip.VipConfig
import androidx.startup.Initializer
import app.config2.AppConstants

class QuavitiaVipInitializer : Initializer<Any> {
    override fun create(context: Context): Any {
        CityDataStore.instance = CityDataStore(context)
        // VipConfig.instance must exist before QuavitiaVipWorker runs, since the worker reads it
        // directly.
        VipConfig.instance = VipConfig(context)
        (context as? Application)?.registerActivityLifecycleCallbacks(
            AppConstants.defaultConfig
        )
        return Unit
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
