package app.futures

import com.google.common.util.concurrent.ListenableFuture

/**
 * A result that is set once: by a value, by following another future, or by cancelling (its
 * value is then a CancellationMarker). Later calls change nothing and return false.
 */
class SettableResult {
    @Volatile
    @JvmField
    var value: Any? = null

    fun set(result: Any?): Boolean = complete(result ?: Unit)

    fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(CancellationMarker(mayInterruptIfRunning))

    /** Takes the other future's outcome once it is done; a cancelled one cancels this too. */
    fun setFuture(future: ListenableFuture<*>): Boolean {
        if (value != null) return false
        future.addListener({
            if (future.isCancelled) {
                cancel(false)
            } else {
                complete(
                    try {
                        future.get() ?: Unit
                    } catch (t: Throwable) {
                        t
                    }
                )
            }
        }, Runnable::run)
        return true
    }

    @Synchronized
    private fun complete(result: Any): Boolean {
        if (value != null) return false
        value = result
        return true
    }
}
