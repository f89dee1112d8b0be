package app.pool

import ads.callback.AppOpenCallback
import ads.callback.WebLifecycle
import ads.interstitial.InterstitialLoader
import ads2.AppOpenLoader
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows a full-screen ad on screen. [kind] 0: an app-open ad of [first] (its [AppOpenLoader]),
 * whose close is told to [second] (an [AppOpenCallback]); otherwise an interstitial of [second]
 * (its [InterstitialLoader]), whose show and close are told to [first] (a [WebLifecycle]). A shown
 * ad is used up, so the loader drops it.
 */
class FullScreenCallback(private val kind: Int, private val first: Any?, private val second: Any?) :
    FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        if (kind != 0) {
            (second as InterstitialLoader).interstitialAd = null
            (first as WebLifecycle?)?.onStarted()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        closed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        closed()
    }

    private fun closed() {
        if (kind == 0) {
            val loader = first as AppOpenLoader
            loader.isShowing = false
            loader.appOpenAd = null
            (second as AppOpenCallback?)?.onAdClosed()
        } else {
            (second as InterstitialLoader).interstitialAd = null
            (first as WebLifecycle?)?.onFinished()
        }
    }
}
