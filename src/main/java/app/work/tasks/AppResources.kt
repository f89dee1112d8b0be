/*
 * Holds an application Context, a LazyValue created from an AppResourcesLoader over this object,
 * and a three-thread pool. A companion slot holds a shared instance.
 */
package app.work.tasks

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import lazyinit.LazyValue

class AppResources(@JvmField val context: Context) {
    @JvmField
    val requestManager: LazyValue = com.bumptech.glide.c_2.k(AppResourcesLoader(this, 0))

    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(3)

    companion object{
        @Volatile
        @JvmField
        var instance: AppResources? = null

        // Kind 0 falls into the time-format branch of AppHelper.onSwitch.
        @JvmField
        val defaultHelper = AppHelper(0)
    }
}
