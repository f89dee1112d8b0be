package fenvaro.iab.lib.vip

import com.fenvaro.weather.R
import android.content.Context
import android.os.Bundle
import app.billing.BillingHelper
import com.google.firebase.analytics.FirebaseAnalytics
import android.app.Activity
import cardsource.CardInfo
import ta.OfferListener

class PurchaseEventLogger(val repository: QuavitiaVipApi, context: Context) : BillingHelper(context), Logger {

    override suspend fun handlePurchase(purchase: OfferListener) {
        // Only the first product id is used; a purchase with no products logs nothing.
        val productId = purchase.purchase.products.firstOrNull() ?: return
        val transactionId = purchase.purchase.purchaseToken
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
        }
        when (productId) {
            repository.productIdOf(R.string.quavitia_iab_vip_product_id_subs) -> {
                val subscriptions = repository.querySubscriptionProducts() ?: return
                // The purchase's obfuscated account id holds "<productId>-<basePlanId>"
                val subscriptionItem = subscriptions.find {
                    purchase.purchase.accountIdentifiers?.obfuscatedAccountId ==
                            "${it.productDetails.productId}-${it.offerDetails.basePlanId}"
                } ?: return
                params.apply {
                    // The !! cannot fail here, since a null account id never equals the built
                    // string, so find would already have returned null.
                    putString(FirebaseAnalytics.Param.ITEM_ID, purchase.purchase.accountIdentifiers?.obfuscatedAccountId!!)
                    // Micros divided by 1E6 give currency units, so 4990000 becomes 4.99.
                    putDouble(FirebaseAnalytics.Param.VALUE, subscriptionItem.getPriceMicros() / 1E6)
                    // The currency code is taken from the last pricing phase of the offer.
                    putString(FirebaseAnalytics.Param.CURRENCY, subscriptionItem.getPricingPhases().last().priceCurrencyCode)
                }
                FirebaseAnalytics.getInstance(repository.context).logEvent(FirebaseAnalytics.Event.PURCHASE, params)
            }
            else -> {
                val products = repository.queryOneTimeProducts() ?: return
                val product = products.find { productId == it.getProductId2() } ?: return
                params.apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, productId)
                    putDouble(FirebaseAnalytics.Param.VALUE, product.getPriceMicros() / 1E6)
                    putString(
                        FirebaseAnalytics.Param.CURRENCY,
                        product.productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD"
                    )
                }
                FirebaseAnalytics.getInstance(repository.context).logEvent(FirebaseAnalytics.Event.PURCHASE, params)
            }
        }
    }

    /**
     * Both overrides pass the call through to the repository unchanged.
     */
    override suspend fun queryOffers(vipType: Int): List<CardInfo>? = repository.queryOffers(vipType)

    override suspend fun launchPurchase(activity: Activity, offer: CardInfo) = repository.launchPurchase(activity, offer)
}
