/*
 * Wraps a Play Billing one-time product together with an optional OfferListener and logs its
 * description when constructed. Price and product id are read straight from the ProductDetails.
 * The isBought flag in toString only reflects whether offer is non-null.
 */
package iab

import android.util.Log
import com.android.billingclient.api.ProductDetails
import ta.OfferListener

class IabOnetimeOffer(@JvmField val productDetails: ProductDetails, @JvmField val offer: OfferListener?) {

    init {
        Log.d(TAG, toString())
    }

    /**
     * Returns 0 when the product has no one-time offer details; otherwise it returns the price in
     * micros, e.g. 2990000 for 2.99.
     */
    fun getPriceMicros(): Long {
        return productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
    }

    fun getProductId2(): String{
        return productDetails.productId
    }

    override fun toString(): String {
        return "$TAG:${getProductId2()}" +
                ":-${productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""}" +
                "-isBought=${offer != null}"
    }


    companion object {
        private const val TAG = "AcmeIabOfferOnetime"
    }
}
