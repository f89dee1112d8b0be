package fenvaro.iab.lib.vip

import vipstate.VipStateListener

/**
 * Each VIP state listener with the preference listener that feeds it.
 */
object VipListenerRegistry {
    val listeners = HashMap<VipStateListener, VipPreferenceListener>()
}
