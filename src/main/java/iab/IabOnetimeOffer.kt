package iab

import android.util.Log
import com.android.billingclient.api.o_2
import purchases.OfferListener

class IabOnetimeOffer(@JvmField val productDetails: o_2, @JvmField val offer: OfferListener?) {

    init {
        Log.d(TAG, toString())
    }

    fun getPriceMicros(): Long {
        // Falls back to 0 when the product has no one-time price details.
        return productDetails.a()?.b ?: 0L
    }

    fun getProductId2(): String{
        return productDetails.c
    }

    override fun toString(): String {
        return "$TAG:${getProductId2()}" +
                ":-${productDetails.a()?.a ?: ""}" +
                "-isBought=${offer != null}"
    }


    companion object {
        private const val TAG = "AcmeIabOfferOnetime"
    }
}
