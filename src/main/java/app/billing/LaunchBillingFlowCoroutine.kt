/*
 * Launches the billing flow with prebuilt parameters once the helper supplies a connected client.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult

/**
 * 启动支付 Flow
 */
internal class LaunchBillingFlowCoroutine(
    private val api: BillingHelper,
    private val activity: Activity,
    private val flowParams: BillingFlowParams
) {

    suspend operator fun invoke(): BillingResult? {
        // Returns null instead of a BillingResult when no client is available, so null means the
        // flow never launched.
        return api.ensureConnected()?.launchBillingFlow(activity, flowParams)
    }
}
