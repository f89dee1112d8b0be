/*
 * Handles one paid ad event in two steps: it logs the impression's value to Firebase Analytics,
 * with details taken from the listener, and it adds USD micros to a running total stored in
 * SharedPreferences. Once that total reaches one cent, the total is reset and logged as a single
 * event. The read-add-write of the total runs inside a lock on the class object, so concurrent
 * calls in this process cannot interleave between reading and storing the sum.
 */
package app.adrevenue

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/** Body of `onPaidEvent`: bundle build + Firebase log + 0.01 USD threshold. */
class PaidEventCollector(
    val adValue: AdValue,
    val listener: PaidEventListener,
) {

    operator fun invoke(scope: CoroutineScope) {
        val micros = adValue.valueMicros
        val currencyCode: String = adValue.currencyCode
        // Micros are millionths of the currency unit, so 2,500 micros becomes 0.0025 whatever the
        // currency code is.
        val valueUsd = micros / 1_000_000.0

        Log.d(TAG, "onPaidEvent: $currencyCode$valueUsd")

        Bundle().apply {
            putDouble("value", valueUsd)
            putString("currency", currencyCode)
            putString("precisionType", precisionTypeName(adValue.precisionType))
            // The safe-call chain yields null when the provider returns no ResponseInfo or no
            // loaded adapter info, and putString then stores null.
            putString("ad_source", listener.responseInfoProvider()?.loadedAdapterResponseInfo?.adSourceName)
            putString("ad_format", listener.adFormat)
            putString("ad_unit_name", listener.adUnitId)
            FirebaseAnalytics.getInstance(listener.context).logEvent("Ad_Impression_Revenue", this)
        }

        // 0.01 USD = 10,000 micros threshold-and-reset accumulator.
        synchronized(PaidEventCollector::class.java) {
            // Only USD values reach the accumulator; other currencies are logged above and skipped
            // here.
            if (currencyCode == "USD") {
                val prefsLazy = AppGlobals.glideRequests
                // A missing key counts as 0, so a stored 7,000 plus a new 4,000 gives 11,000.
                val accumulated = (prefsLazy.value as SharedPreferences)
                    .getLong(KEY_TOTAL_REVENUE_MICROS, 0) + micros
                // Below 10,000 micros the new sum is just stored. At or above it, the total resets
                // to 0 and the whole sum is logged, not just 10,000, so 11,000 is logged as 0.011.
                if (accumulated < MICROS_PER_CENT) {
                    (prefsLazy.value as SharedPreferences).edit()
                        .putLong(KEY_TOTAL_REVENUE_MICROS, accumulated).apply()
                } else {
                    (prefsLazy.value as SharedPreferences).edit().putLong(KEY_TOTAL_REVENUE_MICROS, 0).apply()
                    Bundle().apply {
                        putDouble("value", accumulated / 1_000_000.0)
                        putString("currency", "USD")
                        FirebaseAnalytics.getInstance(listener.context)
                            .logEvent("Total_Ads_Revenue_001", this)
                    }
                }
            }
        }
    }

    /**
     * Maps AdValue precision codes 0 to 3 to names, and any other code yields Invalid.
     */
    private fun precisionTypeName(precision: Int): String = when (precision) {
        0 -> "UNKNOWN"
        1 -> "ESTIMATED"
        2 -> "PUBLISHER_PROVIDED"
        3 -> "PRECISE"
        else -> "Invalid"
    }

    private companion object {
        const val TAG = "AdmobAdValueCollect"
        const val KEY_TOTAL_REVENUE_MICROS = "totalRevenueMicros"
        const val MICROS_PER_CENT = 10_000L
    }
}
