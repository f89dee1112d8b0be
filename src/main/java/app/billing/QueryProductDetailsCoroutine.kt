/*
 * Queries product details with the stored parameters, suspending until the library's
 * queryProductDetails extension returns.
 */
package app.billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

/**
 * 查询商品细节
 */
internal class QueryProductDetailsCoroutine(
    private val api: BillingHelper,
    private val productDetailsParams: QueryProductDetailsParams
) {

    suspend operator fun invoke(): ProductDetailsResult? {
        // Returns null, rather than a result carrying an error code, when no client is available.
        val billingClient = api.ensureConnected() ?: return null
        return billingClient.queryProductDetails(productDetailsParams)
    }
}
