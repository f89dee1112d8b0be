package app.vip.ui

import android.view.View
import android.widget.TextView
import fenvaro.iab.lib.vip.`QuavitiaVipApi$special$$inlined$flatMapLatest$1`
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import offerstate.OffersState

/**
 * Queries purchases once, then renders offers for each VIP state until the calling scope is
 * cancelled.
 */
@OptIn(ExperimentalCoroutinesApi::class)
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
    LandscapeBillingFragment.getBilling(fragment).queryPurchases()

    val billing = LandscapeBillingFragment.getBilling(fragment)
    // Maps each VIP state to its offer states, keeping only the latest one
    @Suppress("UNCHECKED_CAST")
    val transform = `QuavitiaVipApi$special$$inlined$flatMapLatest$1`(null, billing)
        as suspend FlowCollector<OffersState>.(Any?) -> Unit
    // transformLatest cancels the offer work for an older VIP state when a newer one arrives, so
    // stale offers are never rendered.
    billing.vipState.transformLatest(transform).collect(
        OfferStateCollector(
            offerContainer,
            titleView,
            countdownView, progressBar, emptyView, fragment, offerHeight
        )
    )
}
