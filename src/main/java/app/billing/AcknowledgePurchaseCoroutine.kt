/*
 * Acknowledges a purchase through the helper's connected billing client and logs the response. The
 * wrapped purchase is passed to handlePurchase only after the acknowledgement succeeds.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.acknowledgePurchase
import ta.OfferListener

/**
 * 确认交易
 *
 * @param purchase 购买凭证的packet参数
 */
internal class AcknowledgePurchaseCoroutine(
    private val api: BillingHelper,
    private val purchase: AcknowledgePurchaseParams,
    private val purchaseWrapper: OfferListener,
) {

    suspend operator fun invoke() {
        val billingResult = api.ensureConnected()?.acknowledgePurchase(purchase)
        BillingHelper2.logResponse("acknowledgePurchase", billingResult)
        // A null result means no client was available. That case and any code other than OK both
        // leave the purchase unhandled.
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            api.handlePurchase(purchaseWrapper)
        }
    }
}
