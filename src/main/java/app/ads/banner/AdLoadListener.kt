/*
 * Reacts to the outcome of one banner load started by BannerAdLoader.loadBannerAd. A failure is
 * forwarded to failedCallback as the error's string form. A success first runs every handler
 * registered in Registries.third with the loaded view. It then checks the weakly held container
 * against the loader's shared adHolders map and pendingContainers set to decide whether the ad
 * still has a place to go. If it does, it records a new AdHolder, reports it to adHolderCache, and
 * asks the loader to show it only when canContinue() allows. Ads with nowhere to go are destroyed.
 */
package app.ads.banner

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.adrevenue.Registries
import ads.holder.AdHolder
import ads.loader.LoadCallbackWrapper
import id.Callback
import java.lang.ref.WeakReference

/**
 * The container is held weakly so a pending load does not keep a closed screen's view tree alive.
 * wrapperView is cast to AdView on success, so it must be one.
 */
class AdLoadListener(val adContainerRef: WeakReference<ViewGroup>,
                               val wrapperView: View,
                               val bannerAdLoader: BannerAdLoader,
                               val containerColor: Int,
                               val removeIconResId: Int,
                               val removeIconPadding: Int,
                               val adHolderCache: LoadCallbackWrapper,
                               val failedCallback: Callback) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        var message = adError.toString()
        failedCallback.invoke(message)
    }

    /**
     * Called when an ad is successfully loaded into the view
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        @Suppress("UNCHECKED_CAST")
        val userHandlers = Registries.third.items as ArrayList<(Any?) -> Any?>
        for (handler in userHandlers) {
            handler.invoke(wrapperView)
        }
        val adContainer = adContainerRef.get()
        // The container has been garbage-collected, so nothing can display this ad.
        if (adContainer == null) {
            //不再需要广告,销毁掉广告
            val adView = wrapperView as AdView
            adView.destroy()
            return
        }

        // A container that already has a holder is being refreshed: the new ad replaces the old
        // entry. The old ad is destroyed unless it is this same AdView.
        if (bannerAdLoader.adHolders.containsKey(adContainer)) {
            val oldHolder = bannerAdLoader.adHolders[adContainer]
            bannerAdLoader.pendingContainers.remove(adContainer)

            val adView = wrapperView as AdView

            val newHolder = AdHolder(adView)
            bannerAdLoader.adHolders.put(adContainer, newHolder)
            if (oldHolder != null) {
                if (oldHolder.getAd() != adView) {
                    oldHolder.destroy()
                }
            }

            adHolderCache.onSuccess(newHolder)

            if (adHolderCache.canContinue()) {
                //添加到容器
                bannerAdLoader.showAdInContainer(
                    adContainer,
                    wrapperView,
                    containerColor,
                    removeIconResId,
                    removeIconPadding,
                    adHolderCache
                )
            }
        } else {
            // Reached when the container has neither a holder nor a pending request, for example
            // after the request was withdrawn; the loaded ad is dropped.
            if (!bannerAdLoader.pendingContainers.contains(adContainer)) {
                //容器不在等待广告,销毁掉广告
                val adView = wrapperView as AdView
                adView.destroy()
                return
            }

            bannerAdLoader.pendingContainers.remove(adContainer)

            val adView = wrapperView as AdView
            val newHolder = AdHolder(adView)
            bannerAdLoader.adHolders[adContainer] = newHolder

            // The holder is reported before canContinue() is asked, so adHolderCache receives the
            // ad even when it then declines to have it shown.
            adHolderCache.onSuccess(newHolder)

            if (adHolderCache.canContinue()) {
                bannerAdLoader.showAdInContainer(
                    adContainer,
                    wrapperView,
                    containerColor,
                    removeIconResId,
                    removeIconPadding,
                    adHolderCache
                )
            }
        }
    }
}
