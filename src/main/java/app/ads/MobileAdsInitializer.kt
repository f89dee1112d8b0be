package app.ads

import android.content.Context
import android.text.TextUtils

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import app.adcore.findApplication
import app.scope.CoroutineScope
import app.tasks.AdLoadListener

/**
 * Initializes MobileAds with the given context inside a coroutine scope, then leaves app audio
 * unmuted for ads.
 */
class MobileAdsInitializer(private val context: Context) : AdLoadListener {
    override suspend fun CoroutineScope.invoke() {
        //初始化Google AdMob
        findApplication(context)
        if (!TextUtils.isEmpty("")) {
            val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(mutableListOf(""))
                    .build()
            MobileAds.setRequestConfiguration(configuration)
        }
        findApplication(context)
        MobileAds.initialize(context)
        MobileAds.setAppMuted(false)
    }
}
