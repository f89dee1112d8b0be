package app.vip.ui

import android.view.View
import android.widget.TextView
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView

/**
 * Queries purchases once, then renders offers for each VIP state until the calling scope is
 * cancelled.
 */
internal suspend fun vipFlowCoroutine(
    fragment: LandscapeBillingFragment,
    offerContainer: View,
    titleView: TextView,
    countdownView: KuCountdownView,
    progressBar: View,
    emptyView: View,
    offerHeight: Int
) {
    // Refreshes purchases before collecting, so the first VIP state seen is based on the query.
    fragment.getBilling().queryPurchases()

    val billing = fragment.getBilling()
    // Each VIP state is mapped to its offer states, keeping only the latest one: the offer work for
    // an older VIP state is cancelled when a newer one arrives, so stale offers are never rendered.
    billing.vipFlow.collect(
        OfferStateCollector(
            offerContainer,
            titleView,
            countdownView, progressBar, emptyView, fragment, offerHeight
        )
    )
}
