package fenvaro.iab.lib.vip

import android.app.Activity
import cardsource.CardInfo

/**
 * The store side of the VIP library (the billing helper): it restores the purchases (writing
 * "isVipNow"), lists the offers on sale and runs a purchase.
 */
interface Logger {
    suspend fun restorePurchases()

    /** The offers of [vipType] on sale (0 standard, 1 new user, 2 discount); null when the store can't be reached. */
    suspend fun queryOffers(vipType: Int): List<CardInfo>?

    suspend fun launchPurchase(activity: Activity, offer: CardInfo)
}
