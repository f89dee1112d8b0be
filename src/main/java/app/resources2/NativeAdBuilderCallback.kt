package app.resources2

import ads.holder.AdHolder
import ads.loader.FallbackChainCallback
import android.view.ViewGroup
import app.adrevenue.Registries
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Takes a loaded native ad: the native-ad listeners hear of it; if [container] still waits for an
 * ad, the ad replaces the one it showed and goes on screen, else it is destroyed.
 */
class NativeAdBuilderCallback(
    private val container: ViewGroup,
    private val presenter: BaseNativeAdPresenter,
    private val closeRes: Int,
    private val callback: FallbackChainCallback,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        @Suppress("UNCHECKED_CAST")
        for (listener in Registries.first.items as ArrayList<(Any?) -> Any?>) {
            listener.invoke(nativeAd)
        }
        if (!presenter.adContainers.contains(container)) {
            nativeAd.destroy()
            return
        }
        presenter.adContainers.remove(container)
        val holder = AdHolder(nativeAd)
        presenter.loadedAds.put(container, holder)?.destroy()
        presenter.showNativeAd(container, nativeAd, holder, closeRes, callback)
    }
}
