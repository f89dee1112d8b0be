package ads2

import android.content.Context
import android.text.TextUtils
import id.Callback
import sync.LoadCompletion

/**
 * Base of the full-screen (interstitial) ad loaders. An ad unit has three ids, tried in turn: the
 * primary ([getButtonText]), the secondary ([getTitle]) and the last one ([getDescription]); an
 * empty id is skipped. A load reports to its [LoadCompletion] once an ad is in, or fails through
 * it once the last id failed.
 */
abstract class AdLoaderBase {
    @JvmField
    var isLoading = false

    /** The load waiting for this loader's ad; cleared on release, so no callback reaches it. */
    @JvmField
    var listener: LoadCompletion? = null

    abstract fun getButtonText(context: Context): String

    abstract fun getTitle(context: Context): String

    abstract fun getDescription(context: Context): String

    /** Requests one ad for [adUnitId]; the ad goes to [config], a failure to [onFailure]. */
    abstract fun load(context: Context, adUnitId: String, config: LoadCompletion, onFailure: Callback)

    fun getAdUnit(context: Context): String = getButtonText(context)

    fun loadWithUnit(context: Context, adUnitId: String, completion: LoadCompletion, onFailure: Callback) {
        listener = completion
        load(context, adUnitId, completion, onFailure)
    }

    /** Goes on with the secondary id (after the primary one is empty or failed). */
    fun loadFallback(context: Context, completion: LoadCompletion) {
        val adUnitId = getTitle(context)
        if (TextUtils.isEmpty(adUnitId)) {
            loadLast(context, completion)
        } else {
            loadWithUnit(context, adUnitId, completion) { loadLast(context, completion) }
        }
    }

    private fun loadLast(context: Context, completion: LoadCompletion) {
        val adUnitId = getDescription(context)
        if (TextUtils.isEmpty(adUnitId)) {
            isLoading = false
            completion.fail("AdUnitId is empty")
        } else {
            loadWithUnit(context, adUnitId, completion) {
                isLoading = false
                completion.fail(it.toString())
            }
        }
    }
}
