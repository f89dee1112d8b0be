/*
 * Runs the VIP purchase screen. It inflates the billing layout and fills the feature grid from
 * arguments or from a default list of icon and text pairs. It gives the back, restore, terms and
 * purchase buttons each a BillingClickListener with its own action number, then collects
 * api.vipFlow into an OffersFlowCollector. That collector writes offers back into this fragment
 * and calls selectOffer. selectedIndex and toast are state shared with callers of selectOffer,
 * beforePurchase and showToast, and the view-bound work runs in viewLifecycleOwner's scope, so it
 * ends when the view is destroyed.
 */
package app.vip.ui

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Barrier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cardsource.SubscriptionOffer
import fenvaro.iab.lib.vip.DrawableIdResources
import fenvaro.iab.lib.vip.LayoutIdResources
import fenvaro.iab.lib.vip.StringIdResources
import fenvaro.iab.lib.vip.VipConfig
import fenvaro.iab.lib.vip.ViewIdResources
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import fenvaro.iab.lib.vip.utils.widget.KuScrollFixView
import kotlinx.coroutines.launch
import app.scheduling.ScrollTranslator

class BillingFragment : Fragment() {
    /**
     * A getter, so VipConfig.instance is read again on each use rather than captured once.
     */
    private val api get() = VipConfig.instance

    /**
     * One item per offer row, in row order, replaced by the collector on each loaded state; an
     * index into it is what selectOffer and selectedIndex refer to.
     */
    var offers: List<OfferItem> = emptyList()

    /**
     * -1 means nothing is selected, which is also what selectOffer receives when the loaded list
     * is empty.
     */
    var selectedIndex: Int = -1

    /**
     * Marks only the item at index as selected and shows the purchase tips only when that offer's
     * card is a SubscriptionOffer; an index outside the list, such as -1, deselects every item and
     * hides the tips because getOrNull returns null.
     */
    fun selectOffer(index: Int) {
        selectedIndex = index
        offers.forEachIndexed { idx, item -> item.select(index == idx) }
        view?.run {
            findViewById<View>(ViewIdResources._quavitia_iab_tv_purchase_tips)?.run {
                val isSubscription = offers.getOrNull(index)?.card is SubscriptionOffer
                setVisibility(if (isSubscription) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * Holds at most one live toast, so showToast and beforePurchase can cancel the one still on
     * screen.
     */
    var toast: Toast? = null

    companion object {
        /**
         * Run just before the store's purchase sheet opens: a toast still showing (a restore
         * message) is cancelled so it does not cover the sheet, and the offer bought is logged.
         */
        @JvmStatic
        fun beforePurchase(fragment: BillingFragment) {
            fragment.toast?.cancel()
            fragment.toast = null
            Log.d("BillingFragment", "purchase, selected offer " + fragment.selectedIndex)
        }
    }

    /**
     * Cancels the previous toast first, so repeated calls replace the message instead of queueing
     * several long toasts.
     */
    fun showToast(@StringRes res: Int) {
        toast?.cancel()
        toast = Toast.makeText(activity, res, Toast.LENGTH_LONG).apply {
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIdResources._quavitia_iab_vip_billing_portrait,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list is rebuilt from the view's rows on each loaded state, so it is cleared when
        // those rows go away; selectOffer on an empty list only clears selectedIndex-dependent
        // views.
        offers = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(ViewIdResources._quavitia_iab_div_content).run {
            // keep the content clear of the system bars
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                // Returning the insets unconsumed lets child views still receive them after the
                // padding is applied.
                insets
            }
        }

        val iv_default_background = view.findViewById<ImageView>(ViewIdResources._quavitia_iab_iv_default_background)
        // 0 is treated as no background given, keeping the image from the layout.
        arguments?.getInt("background_p", 0)?.let {
            if (it != 0) {
                iv_default_background.setImageResource(it)
            }
        }

        view.findViewById<View>(ViewIdResources._quavitia_iab_btn_back).run {
            // Each button passes its own action number (back 0, restore 1, terms 2, purchase 3) to
            // the shared listener class.
            setOnClickListener(BillingClickListener(this@BillingFragment, 0))
        }

        view.findViewById<TextView>(ViewIdResources._quavitia_iab_tv_app_name).run {
            val t = arguments?.getString("title")
            if (t != null) {
                setText(t)
            } else {
                // With no title argument, the title is loaded asynchronously in the view's scope,
                // so the load is cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    TitleLoadCoroutine(
                        this@run,
                        this@BillingFragment
                    ).run()
                }
            }
        }

        // The feature list is read as icon, text, icon, text, so entries at even indexes are
        // drawables and odd ones are strings.
        val gridFeature = view.findViewById<ViewGroup>(ViewIdResources._quavitia_iab_div_default_feature)
        // pairs of icon and text resources
        val features = arguments?.getIntegerArrayList("features") ?: listOf(
            DrawableIdResources._quavitia_iab_vip_ic_feature_remove_ads,
            StringIdResources.quavitia_iab_vip_RemoveAllAds,
            DrawableIdResources._quavitia_iab_vip_ic_feature_unlock,
            StringIdResources.quavitia_iab_vip_UnlockFeatures
        )

        layoutInflater.inflate(
            LayoutIdResources._quavitia_iab_vip_feature_title,
            gridFeature, false
        ).run { gridFeature.addView(this) }

        // Integer division drops an unpaired last entry: 5 entries give 2 rows and the fifth is
        // ignored.
        val rows = features.size / 2

        repeat(rows) { rowIndex ->
            val view = layoutInflater.inflate(
                LayoutIdResources._quavitia_iab_vip_feature_item, gridFeature, false
            )
            gridFeature.addView(view)
            val ivIcon = view.findViewById<ImageView>(ViewIdResources._quavitia_iab_feature_iv_icon)
            val tvFeature = view.findViewById<TextView>(ViewIdResources._quavitia_iab_feature_tv_feature)
            // Row r uses entries 2r and 2r+1, e.g. row 1 takes the icon at index 2 and the text at
            // index 3.
            ivIcon.setImageResource(features[rowIndex * 2])
            tvFeature.setText(features[rowIndex * 2 + 1])
        }

        view.findViewById<TextView>(ViewIdResources._quavitia_iab_btn_restore).run {
            setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            setOnClickListener(BillingClickListener(this@BillingFragment, 1))
        }
        view.findViewById<TextView>(ViewIdResources._quavitia_iab_btn_terms).run {
            setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            setOnClickListener(BillingClickListener(this@BillingFragment, 2))
        }
        view.findViewById<View>(ViewIdResources._quavitia_iab_btn_purchase).run {
            setOnClickListener(BillingClickListener(this@BillingFragment, 3))
        }

        // The same background, scroll view and barrier are handed to both listeners below, so
        // scrolling and barrier layout changes work on one set of views.
        val iv_content = view.findViewById<View>(ViewIdResources._quavitia_iab_bg_content)
        val release = view.findViewById<Barrier>(ViewIdResources._quavitia_iab_content_Barrier)
        val vipScrollView =
            view.findViewById<NestedScrollView>(ViewIdResources._quavitia_iab_NestedScrollView)
        vipScrollView.setOnScrollChangeListener(
            ScrollTranslator(
                iv_content,
                vipScrollView,
                release
            )
        )
        release.addOnLayoutChangeListener(
            LayoutChangeListener(
                iv_content,
                vipScrollView, release
            )
        )

        val offerView = view.findViewById<View>(ViewIdResources._quavitia_iab_div_offer)
        val purchaseView = view.findViewById<View>(ViewIdResources._quavitia_iab_div_purchase)
        val progressView = view.findViewById<View>(ViewIdResources._quavitia_iab_div_progressbar)
        val activatedView = view.findViewById<View>(ViewIdResources._quavitia_iab_div_activated)

        val titleView = view.findViewById<TextView>(ViewIdResources._quavitia_iab_tv_title)
        val countdownView = view.findViewById<KuCountdownView>(ViewIdResources._quavitia_iab_tv_countdown)
        val scrollView =
            view.findViewById<KuScrollFixView>(ViewIdResources._quavitia_iab_QuavitiaVipBillingScrollView)

        // height of one offer row plus 24dp spacing
        val itemHeight = LayoutInflater.from(context)
            .inflate(LayoutIdResources._quavitia_iab_vip_offer_item, null).apply {
                // Inflated without a parent and measured at an exact width of 1440 pixels with
                // unbounded height; the measured height plus 24dp in pixels gives the fixed row
                // height, e.g. 180 px plus 48 px at density 2 is 228.
                measure(
                    View.MeasureSpec.makeMeasureSpec(
                        1440,
                        View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
            }.measuredHeight + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
        ).toInt()

        // prepare() runs to completion before collection starts, and collect then suspends until
        // the view lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            api.prepare()

            // The flow drops the work for an older state when a newer one arrives, so the
            // collector only renders the latest state.
            api.vipFlow.collect(
                OffersFlowCollector(
                offerView, purchaseView, titleView, countdownView, progressView, activatedView, itemHeight, scrollView,
                this@BillingFragment
            )
            )
        }
    }
}
