package app.foreground

import androidx.work.ListenableWorker
import app.futures.SettableResult

/**
 * Asks a worker for its foreground info (DispatchTask kind 12), unless the run it belongs to,
 * stateFuture, was cancelled first.
 */
class ForegroundInfoRequest(@JvmField val worker: ListenableWorker) {
    @JvmField
    val stateFuture = SettableResult()
}
