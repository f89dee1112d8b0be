/*
 * Wraps either a banner AdView or a NativeAd behind one type, using kind to pick the right cast
 * when destroying or returning it.
 */
package ads.holder

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

class AdHolder {
    /**
     * kind 0 means ad holds an AdView and 1 a NativeAd; each constructor sets both fields
     * together.
     */
    @JvmField
    val kind: Int
    @JvmField
    val ad: Any

    constructor(adView: AdView) {
        kind=0;
        ad=adView
    }
    constructor(nativeAds: NativeAd) {
        kind=1;
        ad=nativeAds
    }
    fun destroy(){
        when(kind){
            0->(ad as AdView).destroy()
            else->(ad as NativeAd).destroy()
        }

    }
    fun getAd():Any{
        return when(kind){
            0->ad as AdView

            else->ad as NativeAd
        }
    }
}
