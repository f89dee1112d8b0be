/*
 * Ties observing the target's vipFlow to the owner's start and stop. ON_START swaps in a fresh
 * LiveData made from the flow and observed by target._fromOwnerApi, and ON_STOP drops it and
 * cancels the target's dialogJob. target.vipInstance must be set before ON_START, or the !!
 * throws.
 */
package app.vip.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

class VipFlowObserver(val target: VipFlowHolder) : LifecycleEventObserver {
    private var vipLiveData: LiveData<*>? = null
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            val fromOwnerApi = target.vipInstance!!.vipFlow
            // Removing the old LiveData's observers first means a repeated ON_START leaves only
            // one observer delivering.
            vipLiveData?.removeObservers(source)

            val newApi = target.vipInstance!!.vipFlow
            vipLiveData = newApi.asLiveData().also { it.observe(source, target._fromOwnerApi) }
        } else if (event == Lifecycle.Event.ON_STOP) {
            vipLiveData?.removeObservers(source)
            vipLiveData = null

            // Stopping also cancels any pending dialog job and clears it, so none carries over to
            // the next start.
            target.dialogJob?.cancel()
            target.dialogJob = null
        }
    }
}
