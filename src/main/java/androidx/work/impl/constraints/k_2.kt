@file:JvmName("k_2")

package androidx.work.impl.constraints

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts tracking the constraints of [spec] on [dispatcher] (written under the name its callers
 * use): the tracker watches the spec and reports to [listener], the callback it was made with.
 * Cancelling the returned job does not stop the tracker; replace it with the remaining specs.
 */
fun a(tracker: WorkConstraintsTracker, spec: WorkSpec, dispatcher: CoroutineDispatcher, listener: WorkConstraintsCallback): Job =
    CoroutineScope(dispatcher).launch {
        tracker.replace(listOf(spec))
    }
