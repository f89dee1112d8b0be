/*
 * Base class for interstitial loaders. load sends an ad request through InterstitialAd.load with
 * an InterstitialLoadListener bound to this loader, and that listener later fills interstitialAd
 * on success. readString gives subclasses text from the application's native store.
 */
package ads.interstitial

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import ads2.AdLoaderBase
import id.Callback
import sync.LoadCompletion
import ads.callback.AdApplication
import net.fenvaro.android.xmlparser.application.AbstractApplication

abstract class InterstitialLoader: AdLoaderBase() {
    /**
     * Stays null until a request succeeds; only InterstitialLoadListener.onAdLoaded sets it here.
     */
    var interstitialAd: InterstitialAd?=null

    /**
     * Final, so subclasses provide only text. Each call builds a fresh request and a fresh
     * listener.
     */
    final override fun load(context: Context, adUnitId: String, config: LoadCompletion, onFailure: Callback) {
        InterstitialAd.load(context,adUnitId,
            AdRequest.Builder().build(),InterstitialLoadListener(onFailure,this,config))
    }

    // Looks the value up in the native store under group 4628; empty when unavailable
    public fun readString(context: Context, id: Int, def: Int): String {
        // The value stays empty unless the application context is an AdApplication and the native
        // lookup returns.
        var value = ""
        var app = context.applicationContext
        if(app is Application) {
            if(app is AdApplication) {
                // An UnsatisfiedLinkError from an unlinked native method is printed, and the empty
                // default is returned.
                try {
                    value = (app as AbstractApplication).get(4628, def)
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
            }
        }
        return value
    }
}
