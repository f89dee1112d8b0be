package ads.retry

import ads.callback.InterstitialCallback
import ads.loader.PrivacyDialog
import android.content.Context
import app.util.cache.ObjectSparseCache
import sync.LoadCompletion

/**
 * Ends a full-screen ad load of provider [index]: a loaded ad is reported to [listener]; a failure
 * moves on to the next provider of [iterator] ([kind] 2: interstitial, 3: app-open ad) until the
 * last one failed too, which is then reported.
 */
class RetryCallback(
    val listener: InterstitialCallback?,
    val index: Int,
    val owner: PrivacyDialog,
    val context: Context,
    val iterator: MutableListIterator<ObjectSparseCache>,
    val kind: Int,
) : LoadCompletion {
    override fun complete(result: Any?) {
        listener?.onLoaded()
    }

    override fun fail(errorMsg: String) {
        if (index >= owner.adProviders.size - 1) {
            listener?.onFailed(errorMsg)
            return
        }
        when (kind) {
            2 -> owner.loadInterstitial(context, iterator, listener)
            else -> owner.loadAppOpenAd(context, iterator, listener)
        }
    }
}
