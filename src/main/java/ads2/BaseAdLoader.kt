package ads2

import ads.holder.AdHolder
import ads.loader.LoadCallbackWrapper
import android.content.Context
import android.view.View
import android.view.ViewGroup
import id.Callback

/**
 * Base of the banner loaders: the containers waiting for a banner, and the banner each container
 * shows. An ad unit has three ids (primary, secondary, last), tried in turn.
 */
abstract class BaseAdLoader {
    /** Containers that asked for a banner and have none yet. */
    @JvmField
    val pendingContainers: LinkedHashSet<ViewGroup> = LinkedHashSet()

    /** The banner shown in each container. */
    @JvmField
    val adHolders: LinkedHashMap<ViewGroup, AdHolder> = LinkedHashMap()

    abstract fun resolvePrimaryUnit(context: Context, adView: View): Pair<String?, View>

    abstract fun resolveSecondaryUnit(context: Context, adView: View): Pair<String?, View>

    abstract fun resolveTertiaryUnit(context: Context, adView: com.google.android.gms.ads.AdView): Pair<String?, View>

    /** Loads the banner of [wrapperView] into [adContainer]; a failure goes to [failedCallback]. */
    abstract fun loadBannerAd(
        adContainer: ViewGroup, wrapperView: View, containerColor: Int,
        removeIconResId: Int, removeIconPadding: Int,
        adHolderCache: LoadCallbackWrapper,
        failedCallback: Callback
    )

    /** Goes on with the secondary id, as when the primary one is empty. */
    fun placeAdInContainer(
        context: Context, adContainer: ViewGroup, wrapperView: View, containerColor: Int,
        removeIconResId: Int, removeIconPadding: Int, adHolderCache: LoadCallbackWrapper
    ) {
        BannerLoadCallback(
            this, context, adContainer, wrapperView, containerColor, removeIconResId,
            removeIconPadding, adHolderCache, 0
        ).invoke("AdUnitId is empty")
    }
}
