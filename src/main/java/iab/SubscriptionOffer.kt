package iab

import android.util.Log
import com.android.billingclient.api.l_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import app.airquality.PricingPhaseParser

class SubscriptionOffer(
    @JvmField val productDetails: o_2,
    @JvmField val offerDetails: n_2,
    @JvmField val currentPlan: Boolean
) {

    /**
     * Built from the first pricing phase at construction, so an offer with no phases throws
     * NoSuchElementException here.
     */
    @JvmField
    val primaryPhase: PrioritizedOffer =
        PricingPhaseParser.parse(getPricingPhases().first())

    init {
        Log.d(TAG, toString())
    }

    /**
     * Price of the first phase only, not of later phases.
     */
    fun getPriceMicros(): Long {
        return getPricingPhases().first().b
    }

    fun getPricingPhases(): ArrayList<l_2> {
        return offerDetails.d.a
    }

    override fun toString(): String {
        // Reads the first phase three times; each read returns the same list from offerDetails.
        return "$TAG:${productDetails.c}" +
                "-${offerDetails.a}-${offerDetails.b}" +
                ":${getPricingPhases().first().d}" +
                "x${getPricingPhases().first().e}" +
                "-${getPricingPhases().first().a}" +
                "-tags${offerDetails.e}" +
                "-currPlan=$currentPlan"
    }

    companion object {
        private const val TAG = "AcmeIabOfferSubs"
    }
}
