package ads2

import ads.callback.AdApplication
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import id.Callback
import net.fenvaro.android.xmlparser.application.AbstractApplication
import sync.LoadCompletion

/**
 * Loads and keeps the app-open ad. A loaded ad may be shown for four hours; [isShowing] is set
 * while it is on screen.
 */
class AppOpenLoader {
    @JvmField
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var loadTime = 0L
    @JvmField
    var isLoading = false
    @JvmField
    var isShowing = false

    fun canShow(context: Context): Boolean =
        appOpenAd != null && System.currentTimeMillis() - loadTime < 4 * 3600 * 1000L

    /** Without an ad unit id there is nothing to load: the load fails at once. */
    fun load(context: Context, completion: LoadCompletion) {
        isLoading = false
        completion.fail("AdUnitId is empty")
    }

    fun loadWithUnit(context: Context, adUnitId: String, completion: LoadCompletion, onFailure: Callback) {
        AppOpenAd.load(context, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                loadTime = System.currentTimeMillis()
                isLoading = false
                completion.complete(ad)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onFailure.invoke(loadAdError.toString())
            }
        })
    }

    companion object {
        /** The app-open ad unit id under [key] of the app's native table; empty when there is none. */
        @JvmStatic
        fun getAdUnit(context: Context, key: Int): String {
            val app = context.applicationContext
            if (app is Application && app is AdApplication) {
                try {
                    return (app as AbstractApplication).get(4628, key)
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
            }
            return ""
        }
    }
}
