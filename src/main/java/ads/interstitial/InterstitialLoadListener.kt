/*
 * Receives the result of an interstitial request started by InterstitialLoader.load. A failure is
 * passed to onFailure as text. A success stores the ad on the loader, hands it to each callback in
 * Registries.fourth, clears the loader's loading flag and completes the LoadCompletion.
 */
package ads.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.adrevenue.Registries
import id.Callback
import sync.LoadCompletion
import kotlin.support.UnitObject

class InterstitialLoadListener(
    val onFailure: Callback,
    val loader: InterstitialLoader,
    val listener: LoadCompletion
) : InterstitialAdLoadCallback() {
    public override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // On this path only onFailure runs: isLoading is left unchanged and listener is not
        // completed.
        onFailure.invoke(loadAdError.toString())
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        // The ad is set first, so the loader already holds it when the registered callbacks and
        // the completion run.
        loader.interstitialAd=interstitialAd
        @Suppress("UNCHECKED_CAST")
        for (callback in Registries.fourth.items as ArrayList<(Any?) -> Any?>) {
            callback.invoke(interstitialAd)
        }
        loader.isLoading=false
        // Completion is signalled last, after the callbacks and the flag reset.
        listener.complete(UnitObject.instance)
    }
}
