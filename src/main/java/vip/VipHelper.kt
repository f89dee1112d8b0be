package vip

import billing.VipPreferences

/**
 * Holds the VIP preferences that the app listens to.
 */
object VipHelper {
    lateinit var preferences: VipPreferences
}
