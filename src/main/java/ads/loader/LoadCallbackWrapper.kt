/*
 * Wraps a banner load listener for one provider in a chain. Success and start are passed straight
 * to next, and canContinue asks next, answering true when there is none. A failure calls
 * loadBanner on PrivacyDialog again with the same shared iterator and arguments, so loading
 * continues from the iterator's current position.
 */
package ads.loader

import ads.holder.AdHolder
import android.content.Context
import android.view.ViewGroup
import ads.listener.LoadListener
import app.util.cache.ObjectSparseCache

public class LoadCallbackWrapper(
    val next: LoadListener?,
    val index: Int,
    val owner: PrivacyDialog,
    val context: Context,
    val iterator: MutableListIterator<ObjectSparseCache>,
    val container: ViewGroup,
    val maxRetries: Int,
    val url: String,
    val width: Int,
    val height: Int,
    val slot: Int
) : LoadListener {
    public override fun onSuccess(`object`: Any?) {
        val holder: AdHolder? = `object` as AdHolder?
        if (next != null) {
            next.onSuccess(holder)
        }
    }

    // Falls through to the next provider until the last one has failed.
    public override fun onFailure(errorMsg: String) {
        // The index is compared with the last position in adProviders: with 3 providers, index 2
        // ends the chain and reports the failure.
        if (index >= owner.adProviders.size - 1) {
            if (next != null) {
                next.onFailure(errorMsg)
            }
            return
        }
        owner.loadBanner(
            context,
            iterator,
            container,
            maxRetries,
            url,
            width,
            height, slot, next
        )
    }

    public override fun onStart() {
        if (next != null) {
            next.onStart()
        }
    }

    public override fun canContinue(): Boolean {
        return if (next != null) next.canContinue() else true
    }


}
