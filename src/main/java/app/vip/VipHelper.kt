package app.vip

import fenvaro.iab.lib.vip.VipConfig

/**
 * The VIP state a launcher keeps while it runs: the VIP config it reads and whether the ad
 * optimisation (auto-showing the VIP page on launch) is on.
 */
class VipHelper {
    @JvmField
    var mVipConfigCache: VipConfig? = null

    @JvmField
    var adOptimizationFlag = false
}
