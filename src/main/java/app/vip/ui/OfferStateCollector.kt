/*
 * Renders each emitted offers state into the billing screen's views. Every emission first switches
 * the screen to its loading layout. An empty state then only shows a toast, and an error state
 * shows the empty view with an optional unsubscribe link. A loaded state reuses, trims or tops up
 * the list container's rows to match the offer count, binds them through OfferViewBinder into
 * fragment.offers and passes a preselection to fragment.selectOffer. Last it updates the title and
 * the countdown timer stored on the countdown view, then shows the offer container in place of the
 * progress bar.
 */
package app.vip.ui

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.timer.KuCountdownTimer
import app.ui.widget.ActionClickListener
import fenvaro.iab.lib.vip.LayoutIdResources
import fenvaro.iab.lib.vip.ViewIdResources
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import ya.EmptyState
import ya.ErrorState
import ya.LoadedState
import ya.OffersState

internal class OfferStateCollector(
    private val offerContainer: View,
    private val titleView: TextView,
    private val countdownView: KuCountdownView,
    private val progressBar: View,
    private val emptyView: View,
    private val fragment: LandscapeBillingFragment,
    private val offerHeight: Int
) : FlowCollector<OffersState> {
    override suspend fun emit(state: OffersState) {
        // Resetting to the loading layout first means each branch only shows what it needs; an
        // EmptyState leaves this layout as it is apart from the toast.
        offerContainer.isGone = true
        titleView.isGone = true
        countdownView.isGone = true
        progressBar.isVisible = true
        emptyView.isGone = true
        if (state == EmptyState) {
            Toast.makeText(
                fragment.activity,
                "vip.error:empty",
                Toast.LENGTH_LONG
            ).show()
        } else if (state is ErrorState) {
            emptyView.findViewById<TextView>(ViewIdResources._quavitia_iab_tv_unsubs).run {
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener(ActionClickListener(10, state, fragment))
                // The unsubscribe link and its icon are shown only when the error state carries a
                // subscription.
                if (state.subscription == null) {
                    isVisible = false
                    emptyView.findViewById<View>(ViewIdResources._quavitia_iab_iv_unsubs).run {
                        isVisible = false
                    }
                } else {
                    isVisible = true
                    emptyView.findViewById<View>(ViewIdResources._quavitia_iab_iv_unsubs).run {
                        isVisible = true
                    }
                }
            }
            offerContainer.isGone = true
            titleView.isGone = true
            countdownView.isGone = true
            progressBar.isGone = true
            emptyView.isVisible = true
        } else if (state is LoadedState) {
            val offers = state.offers
            val container = offerContainer.findViewById<LinearLayout>(ViewIdResources._quavitia_iab_div_offer_list)
            // Rows are reused across emissions: with 5 rows and 3 offers, removeViews(3, 2) drops
            // the last two; with 2 rows and 4 offers, two rows are inflated.
            if (container.childCount > offers.size) {
                container.removeViews(offers.size, container.childCount - offers.size)
            } else if (container.childCount < offers.size) {
                // Inflation runs on the default dispatcher, but addView runs back on the collector's
                // context.
                val views = withContext(Dispatchers.Default) {
                    mutableListOf<View>().apply {
                        repeat(offers.size - container.childCount) {
                            this += fragment.layoutInflater.inflate(LayoutIdResources._quavitia_iab_vip_offer_item, null)
                        }
                    }
                }
                // Each row is appended with MATCH_PARENT width and WRAP_CONTENT height, and the
                // loop below then overrides the height with offerHeight.
                views.forEach { container.addView(it, -1, -2) }
            }
            container.children.forEach { child ->
                child.layoutParams.height = offerHeight
            }
            // Row and offer counts now match, so each row is paired with the offer at its index
            // and given a click listener.
            fragment.offers = container.children
                .mapIndexed(
                    OfferViewBinder(
                        offers,
                        fragment,
                        0
                    )
                )
                .toList()

            // Preselect the first enabled offer, otherwise the one with the highest weight
            val firstEnabledOffer = offers.firstOrNull { it.isEnabled }
                ?: offers.maxByOrNull { it.weight }

            // With no offers both lookups yield null, so indexOf passes -1.
            fragment.selectOffer(offers.indexOf(firstEnabledOffer))

            val activity = fragment.requireActivity()
            val fillBefore = state.title(activity)
            if (fillBefore != null) {
                titleView.text = fillBefore
                titleView.isVisible = true
            } else {
                titleView.isGone = true
            }
            val remaining = state.endTime?.minus(System.currentTimeMillis())
            // A countdown runs only with a title and an end time still ahead; for example, an
            // endTime 90000 ms after now gives a 90000 ms timer. The previous timer is cancelled
            // first so it stops driving this view.
            if (fillBefore != null && remaining != null && remaining > 0) {
                countdownView.timer?.cancel()
                countdownView.timer = null
                val timer = KuCountdownTimer(
                    countdownView, remaining
                )
                countdownView.timer = timer
                timer.start()
                countdownView.visibility = View.VISIBLE
            } else {
                countdownView.timer?.cancel()
                countdownView.timer = null
                countdownView.visibility = View.GONE
            }

            offerContainer.isVisible = true
            progressBar.isGone = true
            emptyView.isGone = true
        }
    }
}
