package app.ads

import android.content.Context
import android.text.TextUtils

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration


/**
 * Initializes MobileAds with the given context, run from a coroutine, then leaves app audio
 * unmuted for ads.
 */
class MobileAdsInitializer(private val context: Context) {
    suspend operator fun invoke() {
        //初始化Google AdMob
        if (!TextUtils.isEmpty("")) {
            val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(mutableListOf(""))
                    .build()
            MobileAds.setRequestConfiguration(configuration)
        }
        MobileAds.initialize(context)
        MobileAds.setAppMuted(false)
    }
}
