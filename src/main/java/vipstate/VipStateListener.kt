package vipstate

import android.util.Log
import app.vip.VipStatus

/**
 * Receives the VIP state whenever the VIP preferences change and hands it to [VipStatus], which
 * the screens read.
 */
class VipStateListener {
    fun onVipChanged(isVip: Boolean) {
        Log.i("app-vip", "vip state changed: $isVip")
        VipStatus.update(isVip)
    }
}
