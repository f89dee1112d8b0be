/*
 * WorkManager coroutine worker that syncs VipConfig.instance and reports success; an exception
 * from sync propagates out of doWork instead of returning success.
 */
package fenvaro.iab.lib.vip.utils.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fenvaro.iab.lib.vip.VipConfig

class QuavitiaVipWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result {
        VipConfig.instance.sync()
        return ListenableWorker.Result.success()
    }
}
