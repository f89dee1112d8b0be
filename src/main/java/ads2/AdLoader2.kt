/*
 * Base class for ad loaders: subclasses supply the provider name, format, ad unit id and the
 * actual build, request and release steps, and loadAd ties them together. loadAd reads the ad unit
 * id first. If the id is empty, it drops the container from adContainers and reports failure.
 * Otherwise it hands the request to requestAd with a FallbackAdCallback built from the same
 * arguments. loadedAds and adContainers are shared, insertion-ordered state for subclasses.
 */
package ads2

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import ads.callback.AdApplication
import ads.holder.AdHolder
import ads.loader.FallbackChainCallback
import id.Callback

abstract class AdLoader2 {
    /**
     * Maps each container to the AdHolder shown in it; a container maps to at most one holder, and
     * iteration follows insertion order.
     */
    @JvmField
    val loadedAds: LinkedHashMap<ViewGroup, AdHolder> = LinkedHashMap()

    /**
     * Containers currently tracked by the loader, each held once and iterated in the order they
     * were added.
     */
    @JvmField
    val adContainers: LinkedHashSet<ViewGroup> = LinkedHashSet()

    fun registerApplication(context: Context) {
        val appContext = context.applicationContext
        if (appContext is Application) {
            val lifecycle = appContext
            if (lifecycle is AdApplication) {
            }
        }
    }


    abstract fun getProviderName(context: Context): String
    abstract fun getAdFormat(context: Context): String
    abstract fun getAdUnitId(context: Context): String
    abstract fun releaseContainer(container: ViewGroup)
    abstract fun buildAd(
        context: Context,
        container: ViewGroup,
        variant: Int,
        limit: Int,
        callback: FallbackChainCallback,
    )

    abstract fun requestAd(
        context: Context,
        container: ViewGroup,
        adUnitId: String,
        variant: Int,
        limit: Int,
        timeout: Int,
        callback: FallbackChainCallback,
        listener: Callback?
    )


    /**
     * Entry point for a load: only the ad unit id is checked here, and every other argument is
     * passed through to requestAd or to the fallback callback.
     */
    fun loadAd(
        context: Context,
        container: ViewGroup,
        variant: Int,
        limit: Int,
        timeout: Int,
        callback: FallbackChainCallback,
    ) {

        val adUnitId = getAdUnitId(context)

        // TextUtils.isEmpty is true for a zero-length id, so a subclass returning "" makes the
        // load fail at once without calling requestAd.
        if (TextUtils.isEmpty(adUnitId)) {
            registerApplication(context)
            // The container is untracked on this failure path, so a later successful load starts
            // from a set without it.
            if (adContainers.contains(container)) {
                adContainers.remove(container)
            }
            callback.onFailure("AdUnitId is empty")
        } else {
            // The listener receives the same limit, timeout and callback plus this loader, so it
            // can route results back through the chain.
            requestAd(
                context,
                container,
                adUnitId,
                variant,
                limit,
                timeout,
                callback,
                FallbackAdCallback(this, context, container, limit, timeout, callback, 2)
            )
        }
    }
}
