/*
 * Handles purchase updates from the billing library. On success it restores purchases in the
 * background, then wraps each reported purchase. Those whose raw JSON has purchaseState 4 are
 * dropped, and the rest go to the helper.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import ta.OfferListener

/**
 * 购买状态变更回调
 */
internal class PurchasesUpdatedListener(private val api: BillingHelper) {

    /**
     * 购买成功，发放商品
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        BillingHelper2.logResponse("onPurchasesUpdated", billingResult)
        Log.d("ShopIabApi", "onPurchasesUpdated: purchaseList=${purchases?.size ?: "null"}")
        // Code 0 is BillingResponseCode.OK; every other code is only logged.
        if (billingResult.responseCode == 0) {
            BillingHelper2.scope.launch(Dispatchers.Default) {
                api.restorePurchases()
                // A null list skips updatePurchaseList, while an empty list still calls it with an
                // empty list.
                purchases?.map {
                    OfferListener(it)
                }?.filter {
                    // A missing purchaseState defaults to PURCHASED and is kept.
                    JSONObject(it.purchase.originalJson).optInt("purchaseState", Purchase.PurchaseState.PURCHASED) != 4
                }?.apply {
                    api.updatePurchaseList(this)
                }
            }
        }
    }
}
