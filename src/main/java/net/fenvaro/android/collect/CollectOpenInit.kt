/*
 * Registers a shared set of activity lifecycle callbacks on the Application when androidx.startup
 * runs this initializer, then logs; nothing happens if the context is not an Application.
 */
package net.fenvaro.android.collect

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import lifecycle.ActivityCallbacks

class CollectOpenInit : Initializer<Unit> {
    override fun create(context: Context): Unit {
        (context as? Application)?.let {
            it.registerActivityLifecycleCallbacks(
                ActivityCallbacks.callbacks
            )
            Log.d("CollectOpenInit", "create: ")
        }
        return Unit
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
