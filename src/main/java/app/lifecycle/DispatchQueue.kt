package app.lifecycle

import android.os.Handler
import android.os.Looper
import java.util.ArrayDeque

/**
 * Runs the queued runnables on the main thread while the owner is at least in its wanted state:
 * paused, they wait; finished, nothing runs any more. DispatchTask kind 2 puts a runnable into the
 * queue on the main thread.
 */
class DispatchQueue {
    private var paused = true
    private var finished = false
    private var isDraining = false
    private val queue = ArrayDeque<Runnable>()

    fun canRun(): Boolean = finished || !paused

    fun pause() {
        paused = true
    }

    fun resume() {
        if (!paused) return
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drainQueue()
    }

    fun finish() {
        finished = true
        drainQueue()
    }

    fun drainQueue() {
        if (isDraining) return
        try {
            isDraining = true
            while (queue.isNotEmpty()) {
                if (!canRun()) break
                queue.poll()?.run()
            }
        } finally {
            isDraining = false
        }
    }

    /** Must be called on the main thread; DispatchTask(2, queue, runnable) is posted there. */
    fun enqueue(runnable: Runnable) {
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drainQueue()
    }

    /** Hands the runnable to the main thread, where it is queued. */
    fun dispatchAndEnqueue(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(app.work.tasks.DispatchTask(2, this, runnable))
    }

    companion object {
        @JvmStatic
        fun a(queue: DispatchQueue, runnable: Runnable) {
            queue.enqueue(runnable)
        }
    }
}
