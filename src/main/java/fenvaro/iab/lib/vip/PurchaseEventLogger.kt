package fenvaro.iab.lib.vip

import android.content.Context
import android.os.Bundle
import app.billing.BillingHelper
import com.google.firebase.analytics.FirebaseAnalytics
import events.PurchaseEvent

class PurchaseEventLogger(val repository: QuavitiaVipApi, context: Context) : BillingHelper(context) {

    override suspend fun handlePurchase(purchase: PurchaseEvent) {
        // A purchase with no product id is skipped without logging.
        val productId = purchase.pChain.products.firstOrNull() ?: return
        val transactionId = purchase.pChain.purchaseToken
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
        }
        when (productId) {
            repository.productIdOf(R.string.quavitia_iab_vip_product_id_subs) -> {
                val subscriptions = repository.querySubscriptionProducts() ?: return
                // The purchase's obfuscated account id holds "<productId>-<basePlanId>"
                val subscriptionItem = subscriptions.find {
                    purchase.pChain.accountIdentifiers?.obfuscatedAccountId ==
                            "${it.pChain.productItem.productId}-${it.pChain.pricingPhase.basePlanId}"
                } ?: return
                params.apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, purchase.pChain.accountIdentifiers?.obfuscatedAccountId!!)
                    // Prices come in micros, so 4990000 is logged as 4.99.
                    putDouble(FirebaseAnalytics.Param.VALUE, subscriptionItem.pChain.priceMicros / 1E6)
                    // The currency is read from the last pricing phase, not the first.
                    putString(FirebaseAnalytics.Param.CURRENCY, subscriptionItem.pChain.pricingPhases.last().priceCurrencyCode)
                }
                FirebaseAnalytics.getInstance(repository.context).logEvent(FirebaseAnalytics.Event.PURCHASE, params)
            }
            else -> {
                val products = repository.queryOneTimeProducts() ?: return
                val product = products.find { productId == it.pChain.productId } ?: return
                params.apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, productId)
                    putDouble(FirebaseAnalytics.Param.VALUE, product.pChain.priceMicros / 1E6)
                    putString(
                        FirebaseAnalytics.Param.CURRENCY,
                        product.pChain.productItem.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD"
                    )
                }
                FirebaseAnalytics.getInstance(repository.context).logEvent(FirebaseAnalytics.Event.PURCHASE, params)
            }
        }
    }
}
