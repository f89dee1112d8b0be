package app.workers

import app.futures.SettableResult

/**
 * Runs one piece of work; resultFuture is the result of the run. DispatchTask kind 8 passes a
 * cancelled run on to the future that depends on it.
 */
class WorkRunner {
    @JvmField
    val resultFuture = SettableResult()
}
