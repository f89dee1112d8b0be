/*
 * Banner loader whose sizes and ad unit ids are chosen by adsType, fixed at construction. Each
 * resolve method maps adsType to an id within group 4628 and delegates to resolveAdUnit. Types 1
 * and 2 share the same ids, and type 3 shares its ids with every unmatched value, so within those
 * pairs only adSize sets them apart.
 */
package app.ads.banner

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

open class BannerSizeLoader(val adsType: Int) : BannerAdLoader() {
    override fun resolveSecondaryUnit(context: Context, adView: View): Pair<String?, View> {
        when(adsType) {
            0 -> {
                return resolveAdUnit(context, adView, 4628, 4319)
            }
            1 -> {
                return resolveAdUnit(context, adView, 4628, 4325)
            }
            2 -> {
                return resolveAdUnit(context, adView, 4628, 4325)
            }
            3 -> {
                return resolveAdUnit(context, adView, 4628, 4322)
            }
            else -> {
                return resolveAdUnit(context, adView, 4628, 4322)
            }
        }
    }

    override fun resolveTertiaryUnit(context: Context, adView: AdView): Pair<String?, View> {
        when(adsType) {
            0 -> {
                return resolveAdUnit(context, adView, 4628, 4320)
            }
            1 -> {
                return resolveAdUnit(context, adView, 4628, 4326)
            }
            2 -> {
                return resolveAdUnit(context, adView, 4628, 4326)
            }
            3 -> {
                return resolveAdUnit(context, adView, 4628, 4323)
            }
            else -> {
                return resolveAdUnit(context, adView, 4628, 4323)
            }
        }
    }

    override fun resolvePrimaryUnit(
        context: Context,
        adView: View
    ): Pair<String?, View> {
        when(adsType) {
            0 -> {
                return resolveAdUnit(context, adView, 4628, 4318)
            }
            1 -> {
                return resolveAdUnit(context, adView, 4628, 4324)
            }
            2 -> {
                return resolveAdUnit(context, adView, 4628, 4324)
            }
            3 -> {
                return resolveAdUnit(context, adView, 4628, 4321)
            }
            else -> {
                return resolveAdUnit(context, adView, 4628, 4321)
            }
        }
    }

    /**
     * Type 0 yields an anchored adaptive banner for the current orientation; with Int.MIN_VALUE
     * its width is the screen width in dp, e.g. 1080 px at density 2.625 gives 411. Types 1 and 2
     * are fixed 300x100 and 300x250, type 3 is full width and 250 high, and any other value is a
     * medium rectangle.
     */
    override fun adSize(
        context: Context,
        adWidth: Int
    ): AdSize {
        when(adsType) {
            0 -> {
                var realAdWidth = adWidth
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
            1 -> {
                return AdSize(300, 100)
            }
            2 -> {
                return AdSize(300, 250)
            }
            3 -> {
                return AdSize(AdSize.FULL_WIDTH, 250)
            }
            else -> {
                return AdSize.MEDIUM_RECTANGLE
            }
        }
    }

}
