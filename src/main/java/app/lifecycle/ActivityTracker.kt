/*
 * Tracks how many activities are alive in a shared counter and acts when that count moves off or
 * back to zero. In mode 0 the first creation launches two IO coroutines that update open
 * statistics in the "music_share_date" preferences and log Firebase Analytics events. In other
 * modes the first creation starts the VIP sync and the last destruction ends the billing
 * connection. Each creation increments the counter and each destruction decrements it, so the zero
 * checks depend on every created activity also reporting its destruction.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import app.billing.BillingHelper
import app.billing.BillingHelper2
import app.billing.EndConnectionCoroutine
import app.config2.PeriodicVipSync
import app.config2.AppConstants
import fenvaro.iab.lib.vip.VipConfig
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Mode 0 records app-open statistics; any other mode drives the billing connection lifecycle.
class ActivityTracker(val mode: Int) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                // Only a creation that finds no live activity counts as an app open.
                if (0 == OpenCounter.count) {
                    Log.d(
                        "CollectOpenInit",
                        "onActivityCreated: "
                    )
                    val appContext =
                        activity.getApplicationContext()
                    GlobalScope.launch(
                        Dispatchers.IO
                    ) {
                            val sp: SharedPreferences =
                                appContext.getSharedPreferences("music_share_date", 0)
                            // A stored 2 becomes 3 and logs "OpenTime3". Counts between the
                            // milestones log nothing, but the new count is always written back.
                            var openTime: Int = sp.getInt("Collect.openTime", 0) + 1
                            var eventName: String? = null
                            when (openTime) {
                                3 -> eventName = "OpenTime3"
                                5 -> eventName = "OpenTime5"
                                10 -> eventName = "OpenTime10"
                                20 -> eventName = "OpenTime20"
                            }
                            if (eventName != null) {
                                FirebaseAnalytics.getInstance(appContext).logEvent(eventName, null)
                            }
                            sp.edit { putInt("Collect.openTime", openTime) }
                            Log.d(
                                "CollectOpenInit",
                                "collectOpenTime: $openTime"
                            )
                    }
                    val appContext2Param =
                        activity.getApplicationContext()
                    GlobalScope.launch(
                        Dispatchers.IO
                    ) {
                            val sp: SharedPreferences =
                                appContext2Param.getSharedPreferences("music_share_date", 0)
                            // Zero means nothing is stored yet, so this launch's time becomes the
                            // permanent first-open time.
                            var firstOpen: Long = sp.getLong("Collect.fstOpenTime", 0L)
                            if (0L == firstOpen) {
                                firstOpen = System.currentTimeMillis()
                                sp.edit { putLong("Collect.fstOpenTime", firstOpen) }
                            }
                            // Days are compared as yyyyMMdd strings in the default time zone, so
                            // matching is by calendar day: now minus 172800000 ms (48 hours)
                            // formats to the day two days back, whatever the hour.
                            val sdf: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                            val fstDateStr: String = sdf.format(Date(firstOpen))
                            val now: Long = System.currentTimeMillis()
                            var eventName: String? = null
                            // Fires when the first open was exactly 2, 3 or 7 days ago.
                            if (fstDateStr == sdf.format(Date(now - 172800000))) {
                                eventName = "OpenDay2"
                            } else if (fstDateStr == sdf.format(Date(now - 259200000))) {
                                eventName = "OpenDay3"
                            } else if (fstDateStr == sdf.format(Date(now - 604800000))) {
                                eventName = "OpenDay7"
                            }
                            // The per-event flag limits each day event to one log, even across
                            // several sessions on the matching day.
                            if (eventName != null && !sp.getBoolean("Collect.collectOpenDay.$eventName", false)) {
                                FirebaseAnalytics.getInstance(appContext2Param).logEvent(eventName, null)
                                sp.edit { putBoolean("Collect.collectOpenDay.$eventName", true) }
                            }
                            Log.d(
                                "CollectOpenInit",
                                "collectOpenDate: eventName=$eventName"
                            )
                    }
                }
                // Counted after the zero check, so only the step from 0 to 1 starts the statistics
                // work.
                ++OpenCounter.count
            }

            else -> {
                // The VIP sync (restore, then the daily QuavitiaVipWorker) is launched only for the
                // first live activity while the counter is zero.
                if (0 == AppConstants.counter) {
                    AppConstants.scope.launch(
                        Dispatchers.IO
                    ) { PeriodicVipSync(activity).schedule() }
                }
                ++AppConstants.counter
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            // Returning to zero lets the next created activity count as a new open.
            0 -> --OpenCounter.count
            else -> if (0 == --AppConstants.counter) {
                // Reached only when the pre-decrement hits zero, that is, when the last counted
                // activity is gone. The cast throws if the VipConfig logger is not a
                // BillingHelper, and the connection is ended on a Default-dispatcher coroutine.
                val logger =
                    VipConfig.instance.logger as BillingHelper
                BillingHelper2.scope.launch(
                    Dispatchers.Default
                ) { EndConnectionCoroutine(logger)() }
            }
        }
    }

    /**
     * The remaining callbacks do nothing; the counters change only on creation and destruction.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }


}
