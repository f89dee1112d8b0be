package app.controllers

import androidx.work.impl.constraints.c_2
import kotlinx.coroutines.channels.ProducerScope

/**
 * One constraint that listens to a tracker: its controller tells whether a state breaks the
 * constraint (and why), and DispatchTask kind 10 sends the result into scope's channel.
 */
class ConstraintListener(@JvmField val controller: Controller, @JvmField val scope: ProducerScope<c_2>) {

    interface Controller {
        fun isConstrained(state: Any?): Boolean

        /** The stop reason given when the constraint is not met. */
        fun reason(): Int
    }
}
