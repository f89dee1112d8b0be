package fenvaro.iab.lib.vip

import android.content.SharedPreferences

/**
 * Listens to the VIP preferences and tells the state listeners registered with it when the VIP
 * flag ("isVipNow") changes.
 */
class VipPreferenceListener : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key != "isVipNow") {
            return
        }
        val isVip = sharedPreferences.getBoolean("isVipNow", false)
        val listeners = synchronized(VipListenerRegistry.listeners) {
            VipListenerRegistry.listeners.filterValues { it === this }.keys.toList()
        }
        for (listener in listeners) {
            listener.onVipChanged(isVip)
        }
    }
}
