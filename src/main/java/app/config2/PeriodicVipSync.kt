/*
 * Refreshes VIP state once right away through VipConfig, then registers a daily QuavitiaVipWorker
 * job that WorkManager runs only with a network connection; schedule suspends until the sync
 * finishes before queuing the job.
 */
package app.config2

import android.app.Activity
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import fenvaro.iab.lib.vip.VipConfig
import fenvaro.iab.lib.vip.utils.worker.QuavitiaVipWorker
import java.util.concurrent.TimeUnit

class PeriodicVipSync(private val context : Activity) {

    suspend fun schedule() {
        VipConfig.instance.sync()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val worker = PeriodicWorkRequestBuilder<QuavitiaVipWorker>(repeatInterval = 24, repeatIntervalTimeUnit = TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()
        // The fixed unique name with UPDATE keeps a single job, so calling schedule again updates
        // the queued one instead of adding another.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("QuavitiaVipWorker", ExistingPeriodicWorkPolicy.UPDATE, worker)
    }

}
