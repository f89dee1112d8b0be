/*
 * Shows the landscape purchase screen. It fills the background, title and feature rows from the
 * fragment arguments and wires the back, restore, terms and purchase buttons. It then hands the
 * offer, title, countdown, progress and activated views to vipFlowCoroutine, together with a
 * measured offer row height. The fragment holds the state shared by its extension functions:
 * offers and selectedIndex, which selectOffer updates, and the single toast that showToast
 * replaces and beforePurchase cancels.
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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cardsource.SubscriptionOffer
import fenvaro.iab.lib.vip.DrawableIdResources
import fenvaro.iab.lib.vip.LayoutIdResources
import fenvaro.iab.lib.vip.StringIdResources
import fenvaro.iab.lib.vip.ViewIdResources
import fenvaro.iab.lib.vip.VipConfig
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import kotlinx.coroutines.launch

class LandscapeBillingFragment : Fragment() {

    /**
     * At most one toast is held at a time. showToast cancels it before making the next one, and
     * beforePurchase cancels it and clears it.
     */
    var toast: Toast? = null

    /**
     * selectOffer tells each item whether it is the selected one.
     */
    var offers: List<OfferItem> = emptyList()

    /**
     * -1 means nothing is selected. getOrNull turns it, or any out-of-range index, into no card.
     */
    var selectedIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIdResources._quavitia_iab_vip_billing_landscape, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Items tied to the destroyed view are dropped, but selectedIndex is not reset.
        offers = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(ViewIdResources._quavitia_iab_div_content).apply {
            // keep the content clear of the system bars
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Each insets dispatch overwrites the padding with the current bar sizes. The
                // insets are returned unconsumed, so children still see them.
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }

        view.findViewById<ImageView>(ViewIdResources._quavitia_iab_iv_default_background).apply {
            // 0 is also the default when the key is absent, and it keeps the layout's own image.
            // null means the fragment has no arguments.
            val b = arguments?.getInt("background_l", 0)
            if (b != null && b != 0) {
                setImageResource(b)
            }
        }

        view.findViewById<View>(ViewIdResources._quavitia_iab_btn_back).setOnClickListener(VipClickListener(this, 0))

        view.findViewById<TextView>(ViewIdResources._quavitia_iab_tv_app_name).apply {
            val b = arguments?.getString("title")
            if (b != null) {
                text = b
            } else {
                // Without a title argument, appLabelCoroutine fills in the label. It runs on the
                // view lifecycle, so it is cancelled along with the view.
                viewLifecycleOwner.lifecycleScope.launch { appLabelCoroutine(this@apply, this@LandscapeBillingFragment) }
            }
        }

        val feature = view.findViewById<ViewGroup>(ViewIdResources._quavitia_iab_div_default_feature)
        // The list is a flat series of pairs, a drawable id followed by a string id. Without the
        // argument, two default pairs are used.
        val re = arguments?.getIntegerArrayList("features") ?: listOf(
            DrawableIdResources._quavitia_iab_vip_ic_feature_remove_ads,
            StringIdResources.quavitia_iab_vip_RemoveAllAds,
            DrawableIdResources._quavitia_iab_vip_ic_feature_unlock,
            StringIdResources.quavitia_iab_vip_UnlockFeatures)
        feature.addView(layoutInflater.inflate(LayoutIdResources._quavitia_iab_vip_feature_title, feature, false))
        // size / 2 rounds down, so an odd last id is ignored. For example, 5 entries give 2 rows:
        // icons re[0] and re[2], texts re[1] and re[3].
        for (i in 0 until re.size / 2) {
            val fe = layoutInflater.inflate(LayoutIdResources._quavitia_iab_vip_feature_item, feature, false)
            feature.addView(fe)
            fe.findViewById<ImageView>(ViewIdResources._quavitia_iab_feature_iv_icon).setImageResource(re[i * 2])
            fe.findViewById<TextView>(ViewIdResources._quavitia_iab_feature_tv_feature).setText(re[i * 2 + 1])
        }

        view.findViewById<TextView>(ViewIdResources._quavitia_iab_btn_restore).apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(VipClickListener(this@LandscapeBillingFragment, 1))
        }

        view.findViewById<TextView>(ViewIdResources._quavitia_iab_btn_terms).apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(VipClickListener(this@LandscapeBillingFragment, 2))
        }

        view.findViewById<View>(ViewIdResources._quavitia_iab_btn_purchase).apply {
            setOnClickListener(VipClickListener(this@LandscapeBillingFragment, 3))
        }

        val div_offer = view.findViewById<View>(ViewIdResources._quavitia_iab_div_offer)
        val div_pg = view.findViewById<View>(ViewIdResources._quavitia_iab_div_progressbar)
        val div_a = view.findViewById<View>(ViewIdResources._quavitia_iab_div_activated)
        val tv_t = view.findViewById<TextView>(ViewIdResources._quavitia_iab_tv_title)
        val tv_c = view.findViewById<KuCountdownView>(ViewIdResources._quavitia_iab_tv_countdown)

        val t3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        // This row has no parent, so its root layout params are ignored. It is measured at an
        // exact width of 1440 px with unbounded height to get its natural height.
        val i = LayoutInflater.from(context).inflate(LayoutIdResources._quavitia_iab_vip_offer_item, null)
        i.measure(
            View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The natural row height plus 24dp, passed on to vipFlowCoroutine.
        val offerItemHeight = i.measuredHeight + t3

        viewLifecycleOwner.lifecycleScope.launch { vipFlowCoroutine(this@LandscapeBillingFragment, div_offer, tv_t, tv_c, div_pg, div_a, offerItemHeight) }
    }

    companion object {
        /**
         * Run just before the store's purchase sheet opens: a toast still showing (a restore
         * message) is cancelled so it does not cover the sheet, and the offer bought is logged.
         */
        @JvmStatic
        fun beforePurchase(fragment: LandscapeBillingFragment) {
            fragment.toast?.cancel()
            fragment.toast = null
            Log.d("LandscapeBillingFragment", "purchase, selected offer " + fragment.selectedIndex)
        }
    }
}

fun LandscapeBillingFragment.getBilling() = VipConfig.instance

fun LandscapeBillingFragment.selectOffer(index: Int) {
    selectedIndex = index
    // When index is in range exactly one item is selected; otherwise none is.
    offers.forEachIndexed { i, o -> o.select(index == i) }
    // The tips show only for a SubscriptionOffer card. An out-of-range index hides them, and with
    // no view nothing changes.
    view?.findViewById<View>(ViewIdResources._quavitia_iab_tv_purchase_tips)?.visibility = if (offers.getOrNull(index)?.card is SubscriptionOffer) View.VISIBLE else View.GONE
}

fun LandscapeBillingFragment.showToast(@StringRes id : Int) {
    toast?.cancel()
    toast = Toast.makeText(activity, id, Toast.LENGTH_LONG)
    toast?.show()
}
