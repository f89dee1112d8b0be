package ads2

import ads.loader.FallbackChainCallback
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import id.Callback

/**
 * Told when a native ad request with the id of [stage] (0 primary, 1 secondary, 2 last) failed:
 * the load goes on with the next id of the ad unit; once the last one failed, the container stops
 * waiting and the failure is reported to [callback].
 */
class FallbackAdCallback(
    private val loader: AdLoader2,
    private val context: Context,
    private val container: ViewGroup,
    private val adChoicesPlacement: Int,
    private val closeRes: Int,
    private val callback: FallbackChainCallback,
    private val stage: Int,
) : Callback {
    override fun invoke(value: Any?): Any? {
        when (stage) {
            0 -> {
                val secondaryId = loader.getProviderName(context)
                if (TextUtils.isEmpty(secondaryId)) {
                    loader.loadAd(context, container, 1, adChoicesPlacement, closeRes, callback)
                } else {
                    loader.requestAd(
                        context, container, secondaryId, 1, adChoicesPlacement, closeRes, callback,
                        FallbackAdCallback(loader, context, container, adChoicesPlacement, closeRes, callback, 1)
                    )
                }
            }
            1 -> loader.loadAd(context, container, 1, adChoicesPlacement, closeRes, callback)
            else -> {
                loader.adContainers.remove(container)
                callback.onFailure(value.toString())
            }
        }
        return null
    }
}
