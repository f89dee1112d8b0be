/*
 * Launches the billing flow on an activity, building the parameters from the stored builder at
 * call time.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult

internal class BuildAndLaunchBillingFlowCoroutine(
    private val api: BillingHelper,
    private val activity: Activity,
    private val params: BillingFlowParams.Builder
) {

    suspend operator fun invoke(): BillingResult? {
        // With no connected client, the safe call yields null and build() is never invoked.
        return api.ensureConnected()?.launchBillingFlow(activity, params.build())
    }
}
