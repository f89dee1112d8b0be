/*
 * Feeds a timed sequence of VIP offer states into a flow. It starts with a one-day new-user
 * discount measured from install, then festival discounts around New Year and Christmas, then an
 * endless cycle of plain periods each followed by a one-day old-user discount. start runs these
 * phases in order and suspends until each one ends, using emitFestival and emitStore as helpers.
 * The old-user cycle keeps its next end time in shared preferences, so the cycle carries on across
 * restarts.
 */
package fenvaro.iab.lib.vip

import androidx.annotation.StringRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import ya.OffersState

class DiscountScheduler(private val helper: VipConfig) {
    suspend fun FlowCollector<OffersState>.start() {
        val installTime = withContext(Dispatchers.IO) {
            helper.context.packageManager.getPackageInfo(helper.context.packageName, 0).firstInstallTime
        }
        // 新手优惠
        coroutineContext.ensureActive()
        val dayTime = 24 * 3600 * 1000
        val newUserDiscountEndTime = installTime + dayTime
        emitStore(1, newUserDiscountEndTime, StringIdResources.quavitia_iab_DiscountForNewUser)
        // A negative delay returns at once, so for an install older than a day this passes
        // straight through, and emitStore above emits nothing.
        delay(newUserDiscountEndTime - System.currentTimeMillis())
        // Checked only once, after the new-user phase; a VIP then gets one type 0 state with no
        // end time and no later discounts.
        if (helper.prefsHolder.sharedPreferences.getBoolean("isVipNow", false)) {
            emitStore(0, null, null)
            return@start
        }

        // 节日优惠
        emitFestival("0101", StringIdResources.quavitia_iab_DiscountInNewYearSales)
        emitFestival("1225", StringIdResources.quavitia_iab_DiscountInChristmasSales)

        // 老用户循环优惠
        while (coroutineContext.isActive) {
            val now = System.currentTimeMillis()
            // The stored value is the end of the next one-day old-user discount; it is read and
            // updated under a lock on VipSingleton.instance.
            val oldUserStartTime: Long = synchronized(VipSingleton.instance) {
                val cache = helper.prefsHolder.sharedPreferences
                var spValue = cache.getLong("oldUserStartTime", newUserDiscountEndTime)
                if (spValue < now) {
                    // Example: a stored end 3 days ago moves to 6 days ahead, giving five plain
                    // days and then one discount day.
                    var endTime = spValue + dayTime * 9
                    if (endTime < now) {
                        // 已过期，从次日零点重新开始
                        val nowSimpleDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).run { parse(format(Date(now))) }
                        // Midnight today in the default time zone plus one day, i.e. next
                        // midnight; the plain phase below then has already ended, so the discount
                        // runs at once until midnight.
                        endTime = nowSimpleDate!!.time + dayTime
                    }
                    cache.edit()
                        .putLong("oldUserStartTime", endTime)
                        .apply()
                    spValue = endTime
                }
                spValue
            }
            emitStore(0, oldUserStartTime - dayTime, null)
            delay(oldUserStartTime - dayTime - System.currentTimeMillis())
            emitStore(2, oldUserStartTime, StringIdResources.quavitia_iab_DiscountForOldUser)
            delay(oldUserStartTime - System.currentTimeMillis())
        }
    }

    // 发射节日优惠
    private suspend fun FlowCollector<OffersState>.emitFestival(festivalDate: String, @StringRes discountName: Int) {
        val now = System.currentTimeMillis()
        val simpleDate = SimpleDateFormat("yyyyMMdd", Locale.US)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // End of the festival day this year; endDate is the same point next year.
        val startDate = simpleDate.parse("$year$festivalDate")!!.run {
            time + 24 * 3600 * 1000
        }
        val endDate = simpleDate.parse("${year + 1}$festivalDate")!!.run {
            time + 24 * 3600 * 1000
        }
        var eventTime = startDate
        if (startDate <= now) {
            eventTime = endDate
        }
        // Emits only within the two days before eventTime, e.g. for 1225 from 24 Dec 00:00 to 26
        // Dec 00:00; on 31 Dec, 0101 uses next year's 2 Jan.
        if (eventTime - 2 * 24 * 3600 * 1000 > now || now > eventTime) return
        emitStore(2, eventTime, discountName)
        delay(eventTime - System.currentTimeMillis())
    }

    private suspend fun FlowCollector<OffersState>.emitStore(
        vipType: Int,
        endTime: Long?,
        @StringRes discountName: Int?,
    ) {
        // 上次请求失败后，延迟重试
        var retryDelay = 0L
        // Retries a null result after 0 s, 1 s, 2 s and so on until endTime passes, emitting the
        // first non-null offer once; a null endTime retries without limit.
        while (endTime == null || System.currentTimeMillis() < endTime) {
            delay(retryDelay)
            helper.loadOffers(vipType, endTime, discountName)?.let { emit(it); return }
            retryDelay += 1000
        }
    }
}
