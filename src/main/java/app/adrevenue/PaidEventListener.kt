package app.adrevenue

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import kotlinx.coroutines.launch

/**
 * OnPaidEventListener that forwards each ad impression's revenue to Firebase Analytics
 * and accumulates total ad revenue (logged as `Total_Ads_Revenue_001`).
 */
class PaidEventListener(
    val context: Context,
    val adFormat: String,
    val adUnitId: String?,
    val responseInfoProvider: () -> ResponseInfo?,
) : OnPaidEventListener {

    /**
     * Moves the bundle building, Firebase logging and preferences work off the callback thread
     * into a coroutine.
     */
    override fun onPaidEvent(adValue: AdValue) {
        AppGlobals.scheduler.launch(kotlinx.coroutines.Dispatchers.IO) {
            PaidEventCollector(adValue, this@PaidEventListener)(this)
        }
    }
}
