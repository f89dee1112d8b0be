/*
 * Collapsible banner loader: its ad unit ids are fixed regardless of input, and every request
 * carries an extra asking for a banner that collapses from the bottom. The size is always an
 * anchored adaptive banner, with Int.MIN_VALUE resolved to the screen width in dp. Its secondary
 * and tertiary ids, 4328 and 4329, are the ones resolveAdUnit maps to special fallbacks when their
 * lookup comes back empty.
 */
package app.ads.banner

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * 带滑下广告的Banner
 */

open class CollapsibleBannerLoader : BannerAdLoader() {
    final override fun resolveSecondaryUnit(context: Context, adView: View): Pair<String?, View> {
        return resolveAdUnit(context, adView, 4628, 4328)
    }

    final override fun resolveTertiaryUnit(context: Context, adView: AdView): Pair<String?, View> {
        return resolveAdUnit(context, adView, 4628, 4329)
    }

    final override fun resolvePrimaryUnit(
        context: Context,
        adView: View
    ): Pair<String?, View> {
        return resolveAdUnit(context, adView, 4628, 4327)
    }

    /**
     * The extras are registered under AdMobAdapter, the adapter the collapsible flag is addressed
     * to.
     */
    override fun buildAdRequest(): AdRequest {
        val bundle = Bundle()
        bundle.putString("collapsible", "bottom")
        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
    }

    final override fun adSize(
        context: Context,
        adWidth: Int
    ): AdSize {
        var realAdWidth = adWidth
        // The division happens before truncation: 1080 px at density 3.0 gives 360 dp.
        if (realAdWidth == Int.MIN_VALUE) {
            val resources = context.resources
            val dm = resources.displayMetrics
            realAdWidth = (dm.widthPixels / dm.density).toInt()
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            realAdWidth
        )
    }

}
