package ads.loader

import ads.holder.AdHolder
import android.content.Context
import android.view.ViewGroup
import ads.listener.FullLoadListener
import app.util.cache.ObjectSparseCache

public class FallbackChainCallback(
    val next: FullLoadListener?,
    val index: Int,
    val owner: PrivacyDialog,
    val context: Context,
    val iterator: MutableListIterator<ObjectSparseCache>,
    val container: ViewGroup,
    val retryCount: Int,
    val url: Int,
    val slot: Int
) : FullLoadListener {
    public override fun onSuccess(`object`: Any?) {
        val holder: AdHolder? = `object` as AdHolder?
        if (next != null) {
            next.onSuccess(holder)
        }
    }

    // Falls through to the next provider until the last one has failed.
    public override fun onFailure(errorMsg: String) {
        // When this was the last provider, the failure is reported to next when it exists.
        if (index >= owner.adProviders.size - 1) {
            next?.onFailure(errorMsg)
            return
        }
        // The shared iterator lets the fallback move on to the following provider.
        owner.loadNativeAd(
            context,
            iterator,
            container,
            retryCount,
            url,
            slot,
            next
        )
    }

    public override fun onStart() {
        // Like onFailure's fallback path and onFinish, this call tolerates a null listener.
        next?.onStart()
    }

    public override fun canContinue(): Boolean {
        return if (next != null) next.canContinue() else true
    }

    /**
     * Finish is forwarded only when a listener exists.
     */
    public override fun onFinish() {
        if (next != null) {
            next.onFinish()
        }
    }


}
