package ta

import com.android.billingclient.api.Purchase

/**
 * One purchase of the store, as the billing helper hands it on.
 */
class OfferListener(@JvmField val purchase: Purchase) {

    /** Whether the purchase holds any of [productIds]. */
    fun matchesProduct(vararg productIds: String): Boolean =
        purchase.products.any { it in productIds }
}
