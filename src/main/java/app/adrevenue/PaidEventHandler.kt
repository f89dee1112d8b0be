/*
 * Picks an ad type from kind, casts the argument to that type and installs a listener on it. The
 * listener is labeled with a format name and, when the type exposes one, the ad unit id. It also
 * gets a bound getResponseInfo reference. The listener built here supplies the format, unit id and
 * ad source that PaidEventCollector logs.
 */
package app.adrevenue

import android.content.Context
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Attaches a fresh [PaidEventListener] to a loaded ad.
 * One class covers all five ad formats, selected by [kind].
 */
class PaidEventHandler(
    val context: Context,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 is native, 1 rewarded, 2 banner and 3 interstitial, and any other value is
        // treated as app-open. An argument of the wrong type fails its cast with
        // ClassCastException.
        when (kind) {
            0 -> {
                val ad = p1 as NativeAd
                // A bound reference, not a stored value, lets the listener read response info when
                // the paid event fires rather than now.
                val info = ad::getResponseInfo
                // No unit id is passed for native ads, so their ad_unit_name parameter is logged
                // as null.
                ad.setOnPaidEventListener(PaidEventListener(context, "Native", null, info))
            }

            1 -> {
                val ad = p1 as RewardedAd
                val unitId = ad.adUnitId
                val info = ad::getResponseInfo
                ad.setOnPaidEventListener(PaidEventListener(context, "Rewarded", unitId, info))
            }

            2 -> {
                val ad = p1 as AdView
                val unitId = ad.adUnitId
                val info = ad::getResponseInfo
                ad.setOnPaidEventListener(PaidEventListener(context, "Banner", unitId, info))
            }

            3 -> {
                val ad = p1 as InterstitialAd
                val unitId = ad.adUnitId
                val info = ad::getResponseInfo
                ad.setOnPaidEventListener(PaidEventListener(context, "Interstitial", unitId, info))
            }

            else -> {
                // Every kind outside 0 to 3 lands here, so an unexpected kind still expects an
                // AppOpenAd.
                val ad = p1 as AppOpenAd
                val unitId = ad.adUnitId
                val info = ad::getResponseInfo
                ad.setOnPaidEventListener(PaidEventListener(context, "AppOpen", unitId, info))
            }
        }
    }
}
