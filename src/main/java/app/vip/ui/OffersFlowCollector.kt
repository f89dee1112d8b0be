/*
 * Renders each OffersState from the VIP flow into the billing screen. Every emission first resets
 * the screen to the progress state and sets the scroll cover height; then an empty state adds a
 * toast, an error state shows the activated panel, and a loaded state rebuilds the offer rows,
 * selects a default and shows the title and countdown. It writes the new offer items into the
 * fragment and calls selectOffer, so the fragment's selection always matches the rows just bound.
 */
package app.vip.ui

import android.graphics.Paint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import fenvaro.iab.lib.vip.ViewIdResources
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import fenvaro.iab.lib.vip.utils.widget.KuScrollFixView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ya.EmptyState
import ya.ErrorState
import ya.LoadedState
import ya.OffersState
import app.timer.KuCountdownTimer
import app.ui.widget.ActionClickListener

class OffersFlowCollector(
    val offerView: View,
    val purchaseView: View,
    val titleView: TextView,
    val countdownView: KuCountdownView,
    val progressView: View,
    val activatedView: View,
    val itemHeight: Int,
    val scrollView: KuScrollFixView,
    val fragment: BillingFragment,
) : FlowCollector<OffersState> {
    /**
     * Hiding everything and showing progress first means a state that shows nothing else, such as
     * EmptyState, leaves the spinner visible.
     */
    override suspend fun emit(value: OffersState) {
        offerView.setVisibility(GONE)
        purchaseView.setVisibility(GONE)
        titleView.setVisibility(GONE)
        countdownView.setVisibility(GONE)

        progressView.setVisibility(VISIBLE)
        activatedView.setVisibility(GONE)

        if (value is LoadedState) {
            val itemCount = value.offers.size
            // Only lists over three rows get a cover: 5 offers with 200 px rows give (5 - 2.5) *
            // 200 = 500, while 3 or fewer give 0.
            if (itemCount > 3) {
                scrollView.coverHeight = ((itemCount - 2.5f) * itemHeight).toInt()
            } else {
                scrollView.coverHeight = 0
            }
        } else {
            scrollView.coverHeight = 0
        }
        if (value == EmptyState) {
            Toast.makeText(fragment.activity, "vip.error:empty", Toast.LENGTH_LONG).show()
        } else if (value is ErrorState) {
            val tvSubscriptions =
                activatedView.findViewById<TextView>(ViewIdResources._quavitia_iab_tv_unsubs)
            val ivSubscriptions =
                activatedView.findViewById<View>(ViewIdResources._quavitia_iab_iv_unsubs)
            tvSubscriptions.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            // Action 11 receives the error state itself, so the listener can use its subscription.
            tvSubscriptions.setOnClickListener(ActionClickListener(11, value, fragment))
            // The unsubscribe link and its icon appear only when the error state carries a
            // subscription.
            if (value.subscription == null) {
                tvSubscriptions.setVisibility(GONE)
                ivSubscriptions.setVisibility(GONE)

            } else {
                tvSubscriptions.setVisibility(VISIBLE)
                ivSubscriptions.setVisibility(VISIBLE)
            }
            offerView.setVisibility(GONE)
            purchaseView.setVisibility(GONE)
            titleView.setVisibility(GONE)
            countdownView.setVisibility(GONE)
            progressView.setVisibility(GONE)
            activatedView.setVisibility(VISIBLE)
        } else {
            if (value !is LoadedState) throw NoWhenBranchMatchedException()

            val offers = value.offers
            val offerList = offerView.findViewById<LinearLayout>(ViewIdResources._quavitia_iab_div_offer_list)

            // Existing rows are reused; extra rows are removed from the end, so 5 rows for 3
            // offers drops rows 3 and 4.
            if (offerList.childCount > offers.size) {
                offerList.removeViews(offers.size, offerList.childCount - offers.size)
            } else if (offerList.childCount < offers.size) {
                // Views are built on the Default dispatcher, and each one returned is added back
                // on the collector's own context.
                val deferred = withContext(Dispatchers.Default) {
                    OfferViewsCoroutine(offers, offerList, fragment).run()
                }
                for (v in deferred) {
                    offerList.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                }
            }

            // Sets every row, reused ones included, to the fixed row height.
            for (i in 0 until offerList.childCount) {
                offerList.getChildAt(i).getLayoutParams().height = itemHeight
            }

            // Each row is bound to the offer at its index, and the result replaces the fragment's
            // item list.
            fragment.offers = offerList.children.mapIndexed(OfferViewBinder(offers, fragment, 1)).toList()

            // pick the first enabled offer, else the one with the highest weight
            var default = offers.firstOrNull { it.isEnabled }
            // With no enabled offer, maxByOrNull takes the first of equal highest weights, e.g.
            // weights 1, 3, 3 pick index 1; an empty list gives null and indexOf(null) gives -1.
            if (default == null) {
                default = offers.maxByOrNull { it.weight }
            }
            fragment.selectOffer(offers.indexOf(default))

            val context = fragment.requireActivity()
            val title = value.title(context)
            if (title != null) {
                titleView.setText(title)
                titleView.setVisibility(VISIBLE)
            } else {
                titleView.setVisibility(GONE)
            }

            val endTime = value.endTime
            val millisUntilFinished = endTime?.let { it - System.currentTimeMillis() }
            // The countdown is shown only with a title and an end time still in the future; an end
            // time 60000 ms ahead starts a 60000 ms timer.
            if (title != null && millisUntilFinished != null && millisUntilFinished > 0) {
                // The old timer is cancelled before a new one starts, so at most one timer drives
                // the view.
                countdownView.timer?.cancel()
                countdownView.timer = null
                val timer = KuCountdownTimer(countdownView, millisUntilFinished)
                countdownView.timer = timer
                timer.start()
                countdownView.setVisibility(VISIBLE)
            } else {
                countdownView.timer?.cancel()
                countdownView.timer = null
                countdownView.setVisibility(GONE)
            }

            offerView.setVisibility(VISIBLE)
            purchaseView.setVisibility(VISIBLE)
            progressView.setVisibility(GONE)
            activatedView.setVisibility(GONE)
        }
    }
}
