package app.resources2

import ads.loader.FallbackChainCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import id.Callback

/**
 * Hears the native ad request of one id: a failure goes to [errorListener], which tries the next
 * id, or, without one, straight to [callback].
 */
class AdListenerAdapter(
    private val callback: FallbackChainCallback,
    private val errorListener: Callback?,
    private val retryCount: Int,
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        if (errorListener != null) {
            errorListener.invoke(loadAdError.toString())
        } else {
            callback.onFailure(loadAdError.toString())
        }
    }
}
