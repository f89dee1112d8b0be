package app.workers

import androidx.work.impl.utils.futures.SettableFuture

/**
 * The state of a worker that runs another worker only while its constraints hold (WorkManager's
 * ConstraintTrackingWorker keeps it private in work-runtime 2.8.1): the lock d, the flag f set when
 * the constraints stopped holding, and the result g that DispatchTask kind 14 completes, with a
 * retry when f is set and else with the inner worker's result.
 */
class ConstraintTrackingWorker {
    @JvmField
    val d = Any()

    @Volatile
    @JvmField
    var f = false

    @JvmField
    val g: SettableFuture<Any?> = SettableFuture.create()
}
