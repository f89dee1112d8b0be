package ads2

import android.content.Context
import id.Callback
import sync.LoadCompletion

/**
 * Told when the primary id of a full-screen load failed: an interstitial loader ([kind] 1) goes on
 * with its other ids, an app-open loader (kind 0) has none, so the load fails.
 */
class AdLoadCallback(
    private val loader: Any,
    private val context: Context,
    private val completion: LoadCompletion,
    private val kind: Int,
) : Callback {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (loader as AppOpenLoader).isLoading = false
                completion.fail(value.toString())
            }
            else -> (loader as AdLoaderBase).loadFallback(context, completion)
        }
        return null
    }
}
