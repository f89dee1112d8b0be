package ads2

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import application.AdApplication
import callbacks.AdLoadCallback

abstract class AdLoader2 {
    @JvmField
    val loadedAds: LinkedHashMap<Any, Any> = LinkedHashMap()

    @JvmField
    val adContainers: LinkedHashSet<ViewGroup> = LinkedHashSet()

    /**
     * Only reads the application context; when it is an AdApplication nothing further happens
     * here.
     */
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
        callback: AdLoadCallback,
    )

    abstract fun requestAd(
        context: Context,
        container: ViewGroup,
        adUnitId: String,
        variant: Int,
        limit: Int,
        timeout: Int,
        callback: AdLoadCallback,
        listener: (Any?, Any?) -> Any?
    )


    /**
     * Resolves the ad unit id per call, so an empty id is checked before every request rather than
     * once.
     */
    fun loadAd(
        context: Context,
        container: ViewGroup,
        variant: Int,
        limit: Int,
        timeout: Int,
        callback: AdLoadCallback,
    ) {

        val adUnitId = getAdUnitId(context)

        // An empty or null id fails fast: the container is dropped from adContainers and the
        // callback gets a failure without any request.
        if (TextUtils.isEmpty(adUnitId)) {
            registerApplication(context)
            if (adContainers.contains(container)) {
                adContainers.remove(container)
            }
            callback.onLoadFailed("AdUnitId is empty")
        } else {
            requestAd(
                context,
                container,
                adUnitId,
                variant,
                limit,
                timeout,
                callback,
                AdRequestCallback(this, context, container, callback)
            )
        }
    }
}
