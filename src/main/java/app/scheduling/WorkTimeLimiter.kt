package app.scheduling

import android.os.Handler
import android.os.Looper
import androidx.work.impl.StartStopToken
import app.work.tasks.DispatchTask

/**
 * Stops work that runs past its time limit: track posts DispatchTask kind 9, which has the
 * launcher (the WorkManager) stop the work of the token.
 */
class WorkTimeLimiter(@JvmField val launcher: Any?) {
    private val handler = Handler(Looper.getMainLooper())

    fun track(token: StartStopToken, timeLimitMillis: Long): Runnable {
        val stop = DispatchTask(9, this, token)
        handler.postDelayed(stop, timeLimitMillis)
        return stop
    }

    fun cancel(stop: Runnable) {
        handler.removeCallbacks(stop)
    }
}
