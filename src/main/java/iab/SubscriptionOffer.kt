/*
 * Pairs a subscription ProductDetails with one of its offer details and a flag marking the user's
 * current plan. The first pricing phase drives the price, the description and primaryPhase, which
 * PricingPhaseParser derives from it. Construction logs the description.
 */
package iab

import android.util.Log
import com.android.billingclient.api.ProductDetails
import app.airquality.PricingPhaseParser

class SubscriptionOffer(
    @JvmField val productDetails: ProductDetails,
    @JvmField val offerDetails: ProductDetails.SubscriptionOfferDetails,
    @JvmField val currentPlan: Boolean
) {

    /**
     * Property initializers and init blocks run in declaration order, so this is computed before
     * the log call. first() throws if the offer has no pricing phases, so construction requires at
     * least one phase.
     */
    @JvmField
    val primaryPhase: PrioritizedOffer =
        PricingPhaseParser.parseBillingPeriod(getPricingPhases().first())

    init {
        Log.d(TAG, toString())
    }

    /**
     * Reads only the first phase: for an offer whose first phase costs 4.99, this returns 4990000,
     * even if later phases cost more.
     */
    fun getPriceMicros(): Long {
        return getPricingPhases().first().priceAmountMicros
    }

    fun getPricingPhases(): List<ProductDetails.PricingPhase> {
        return offerDetails.pricingPhases.pricingPhaseList
    }

    /**
     * Describes the first phase as period x cycle count, e.g. P1Mx3, followed by its formatted
     * price.
     */
    override fun toString(): String {
        return "$TAG:${productDetails.productId}" +
                "-${offerDetails.basePlanId}-${offerDetails.offerId}" +
                ":${getPricingPhases().first().billingPeriod}" +
                "x${getPricingPhases().first().billingCycleCount}" +
                "-${getPricingPhases().first().formattedPrice}" +
                "-tags${offerDetails.offerTags}" +
                "-currPlan=$currentPlan"
    }

    companion object {
        private const val TAG = "AcmeIabOfferSubs"
    }
}
