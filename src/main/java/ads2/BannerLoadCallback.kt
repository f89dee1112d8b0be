package ads2

import ads.loader.LoadCallbackWrapper
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import id.Callback

/**
 * Told when a banner load with the id of [stage] (0 primary, 1 secondary) failed: the load goes on
 * with the next id of the ad unit; once the last id failed, or every one left is empty, the
 * failure is reported to [adHolderCache].
 */
class BannerLoadCallback(
    private val loader: BaseAdLoader,
    private val context: Context,
    private val adContainer: ViewGroup,
    private val wrapperView: View,
    private val containerColor: Int,
    private val removeIconResId: Int,
    private val removeIconPadding: Int,
    private val adHolderCache: LoadCallbackWrapper,
    private val stage: Int,
) : Callback {
    override fun invoke(value: Any?): Any? {
        var next = stage + 1
        while (next <= 2) {
            val unit = if (next == 1) {
                loader.resolveSecondaryUnit(context, wrapperView)
            } else {
                loader.resolveTertiaryUnit(context, wrapperView as AdView)
            }
            if (!TextUtils.isEmpty(unit.first)) {
                loader.loadBannerAd(
                    adContainer, unit.second, containerColor, removeIconResId, removeIconPadding, adHolderCache,
                    BannerLoadCallback(
                        loader, context, adContainer, unit.second, containerColor, removeIconResId,
                        removeIconPadding, adHolderCache, next
                    )
                )
                return null
            }
            next++
        }
        loader.pendingContainers.remove(adContainer)
        adHolderCache.onFailure(value?.toString() ?: "AdUnitId is empty")
        return null
    }
}
