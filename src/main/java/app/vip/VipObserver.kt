package app.vip

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Refreshes the VIP state of [helper]'s config each time its screen starts, so a purchase made
 * meanwhile is seen.
 */
class VipObserver(private val helper: VipHelper) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        helper.mVipConfigCache?.prepare()
    }
}
