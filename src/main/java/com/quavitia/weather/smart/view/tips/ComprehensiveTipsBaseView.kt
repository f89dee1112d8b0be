/*
 * Builds a list of tip items (alert summaries, an end-of-moon-day time, a clothing tip text and
 * custom pairs), hands it to subclasses through bindTips, and auto-scrolls every three seconds
 * while more than one item is shown. observeWeatherData attaches one shared observer to per-city
 * live data and then calls updateTips. updateTips recomputes the tip text and moon time and calls
 * refreshTips only when one of them changed. A touch down stops auto-scroll and shows the
 * indicator, and an up or cancel restarts it. Attaching to the window re-observes mWeatherData,
 * and detaching removes the observer and cancels the scroll job.
 */
package com.quavitia.weather.smart.view.tips

import weather.alert.SoldeNorHelper
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.holders.ClothAdvisor
import com.fenvaro.weather.smart.R
import app.weather.smart.SoldeNorSummary
import app.weather.dates.WeatherConstants
import fenvaro.lib.weather.weather_data.City
import app.weather.model.HourlyForecast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.settings.SettingsRegistry
import app.tips.ComTipsInterface
import app.welvino.TipsLiveDataObserver
import java.util.Calendar
import kotlin.Pair
import kotlin.collections.y_2

/**
 * 居家出行穿搭建议
 *
 */
abstract class ComprehensiveTipsBaseView(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {
    //穿搭建议
    var tipText: String? = null
    /**
     * Last millisecond-rounded second of the next moon day; kept only while that end is less than
     * two days away, otherwise null.
     */
    var nextMoonTime: Long? = null
    var mWeatherData: City? = null
    var comTipsInterface: ComTipsInterface? = null
    private var liveData: MutableLiveData<SoldeNorSummary?>? = null
    /**
     * True when the last list built by refreshTips had more than one item; launchLoadJob starts
     * scrolling only when this is true.
     */
    private var loading = false
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Tries the cached owner first, then the view-tree owner, and finally casts the context, so
     * the context must be a FragmentActivity when no view-tree owner exists.
     */
    fun getLifecycleOwner(): LifecycleOwner? {
        lifecycleOwner?.let {
            return it
        }
        findViewTreeLifecycleOwner().apply { lifecycleOwner = this }?.let {
            return it
        }
        (context as FragmentActivity).apply {
            lifecycleOwner = this
        }.let {
            return it
        }
    }

    abstract fun bindTips(weatherData: City, list: ArrayList<Pair<Any, Int>>)

    fun observeWeatherData(weatherData: City) {
        // When the function is disabled, scrolling and observation stop but the tips already bound
        // stay as they are.
        if (!enableOfFunction) {
            loadJob?.cancel()
            liveData?.removeObserver(observer)
            return
        }
        val alarmCount = weatherData.getRequestState(8)
        // A positive getRequestState(8) clears the list, refreshing only if something was shown,
        // so repeated calls do not rebind an empty list.
        if (alarmCount > 0) {
            // 存在预警时清空下方tips
            if (tipText != null || alertInfos.isNotEmpty()) {
                tipText = null
                alertInfos.clear()
                refreshTips()
            }
            liveData?.removeObserver(observer)
            return
        }

        getLifecycleOwner() ?: return
        // Removed before reassigning so the shared observer never stays registered on the previous
        // city's live data.
        liveData?.removeObserver(observer)
        val cityKey = weatherData.cityData.cityId
        liveData = SoldeNorHelper.mayBeCreateLiveData(cityKey)
        liveData?.observe(getLifecycleOwner()!!, observer)
        updateTips(weatherData)
    }

    private var loadJob: Job? = null
    var enableOfFunction = true//是否使用功能
    val alertInfos = ArrayList<SoldeNorSummary>()
    var alertInfoCount = 3//显示预警个数
    /**
     * Extra keyed items appended after the built-in ones; refreshTips skips null values, so
     * setting a key to null removes its item.
     */
    var customLoadDataPairList = hashMapOf<Int, Pair<Any, Int>?>()

    abstract fun scrollToNext()
    fun launchLoadJob() {
        loadJob?.cancel()
        // Cancelling first keeps at most one scroll job; when fewer than two items exist, the job
        // simply stays cancelled.
        if (loading.not()) return
        // Loops until cancelled here or until the lifecycle scope ends, waiting 3000 ms off the
        // main thread, then posting scrollToNext to the main thread.
        loadJob = getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) {
            while (true) {
                delay(3000L)
                MainScope().launch {
                    scrollToNext()
                }
            }
        }
    }

    abstract fun showIndicator()

    /**
     * Items are ordered alerts (tag 1), moon time (tag 3), tip text (tag 2), then custom pairs
     * with their own tags; for example, two alerts plus a tip text give three items, so loading
     * becomes true.
     */
    fun refreshTips() {
        val list = ArrayList<Pair<Any, Int>>().apply {
            alertInfos.forEach {
                add(it to 1)
            }
            nextMoonTime?.let {
                add(it to 3)
            }
            tipText?.let {
                add(it to 2)
            }
            customLoadDataPairList.entries.forEach {
                val value = it.value
                value?.let {
                    add(it)
                }
            }

        }
        // Without weather data nothing is bound, but loading and the scroll job still follow the
        // new list size.
        mWeatherData?.let { bindTips(it, list) }

        loading = list.size > 1
        launchLoadJob()
        Log.i("kwb-tips", "loading scroll ")
    }

    private val observer = TipsLiveDataObserver(this)


    /**
     * The tip text is recomputed only when comTipsInterface is set; the moon check additionally
     * needs the "setting_moon" switch.
     */
    open fun updateTips(weatherData: City) {
        var hasUpdate = false
        comTipsInterface?.let {
            val v = ClothAdvisor.isPantsRegion
            var tomorrowTips: String? = null
            val dataSource = weatherData.records
            val hourList = dataSource.getUnflaggedAlternateList(48)
            val listDayData = dataSource.getUnflaggedList(2)
            if (hourList.isNotEmpty() && listDayData.isNotEmpty()) {
                val todayStartAt = (hourList[0] as HourlyForecast).time

                // Ends the first hourly entry's day in the city's time zone; for example, a first
                // hour at 14:00 gives tonightEndAt at 23:59:59 that day.
                val tageCal = Calendar.getInstance()
                tageCal.timeZone = weatherData.cityData.timeZone
                tageCal.timeInMillis = todayStartAt
                tageCal.set(Calendar.HOUR_OF_DAY, 23)
                tageCal.set(Calendar.MINUTE, 59)
                tageCal.set(Calendar.SECOND, 59)

                val tonightEndAt = tageCal.timeInMillis
                val tonightHourList = ArrayList<HourlyForecast>()
                hourList.forEach {
                    val time = (it as HourlyForecast).time
                    if (time < tonightEndAt) {
                        tonightHourList.add(it)
                    }
                }

                // With more than four hours left today, today's active hours are used if there are
                // more than four of them, else all remaining hours.
                if (tonightHourList.isNotEmpty()) {
                    if (tonightHourList.size > 4) {
                        val activeHourList = ArrayList<HourlyForecast>()
                        tonightHourList.forEach { hour -> if ((hour as HourlyForecast).active) activeHourList.add(hour) }

                        if (activeHourList.size > 4) {
                            tomorrowTips =
                                ClothAdvisor.getTemperatureTips(activeHourList).second
                        } else {
                            tomorrowTips = ClothAdvisor.getTemperatureTips(tonightHourList).second
                        }
                    } else {
                        // 今天剩余小时不多时，取明天的活跃小时
                        val l = tonightEndAt + 24 * 3600_000L
                        // The window runs from tonightEndAt + 1 ms up to 24 h later, e.g. from
                        // 00:00:00 to 23:59:59 of the next day, and the result is prefixed with
                        // the "tomorrow" string.
                        val tommorrowHourList = ArrayList<HourlyForecast>()
                        hourList.forEach {
                            val time = (it as HourlyForecast).time
                            if (tonightEndAt + 1 <= time && time < l) {
                                if ((it).active) tommorrowHourList.add(it)
                            }
                        }
                        // With no active hour tomorrow, every hour of tomorrow is used.
                        if (tommorrowHourList.isEmpty()) hourList.forEach {
                            val time = (it as HourlyForecast).time
                            if (tonightEndAt + 1 <= time && time < l) tommorrowHourList.add(it)
                        }
                        tomorrowTips =
                            "${y_2.i(R.string.w_smart_time_tomorrow)}: " + ClothAdvisor.getTemperatureTips(tommorrowHourList).second

                    }
                }
            }
            // Empty hourly or daily data leaves tomorrowTips null, which clears an existing tip.
            if (tipText != tomorrowTips) {
                hasUpdate = true
                tipText = tomorrowTips
            }
        }
        if (comTipsInterface != null && SettingsRegistry.isEnabled("setting_moon")) {

            val dateFormat = WeatherConstants.dateFormat
            dateFormat.timeZone = weatherData.cityData.timeZone
            val currentTime = System.currentTimeMillis()

            //查找下一个朔望日的结束时间
            var nextMoonTime: Long? = null
            // Each date's moon day ends one second before the next midnight; the loop takes the
            // first such end still in the future. Unparsable entries become 0 and count as already
            // past.
            for (dateValue in WeatherConstants.knownDates) {
                val nextMoonDayTime = dateFormat.parse(dateValue)?.time ?: 0L
                if (currentTime < nextMoonDayTime + 86400 * 1000 - 1000) {
                    nextMoonTime = nextMoonDayTime + 86400 * 1000 - 1000
                    break
                }
                if (nextMoonDayTime > currentTime) break
            }
            // When no future date is found, the stored moon time is left unchanged.
            if (nextMoonTime != null) {
                val diffTime = nextMoonTime - System.currentTimeMillis()
                // Shown only while the end is under two days away, e.g. an end 36 hours from now
                // is kept while one 60 hours away clears it.
                val isBetweenMoonDay = diffTime > 0 && diffTime < (86400 * 1000 * 2)
                if (isBetweenMoonDay && this.nextMoonTime != nextMoonTime) {
                    hasUpdate = true
                    this.nextMoonTime = nextMoonTime
                } else if (!isBetweenMoonDay && this.nextMoonTime != null) {
                    hasUpdate = true
                    this.nextMoonTime = null
                }
            }
        } else {
            // With the setting off or no interface, any stored moon time is dropped and the list
            // refreshed.
            if (this.nextMoonTime != null) {
                this.nextMoonTime = null
                hasUpdate = true
            }
        }

        if (hasUpdate) refreshTips()
    }

    open fun handleTouch(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                loadJob?.cancel()
                showIndicator()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> launchLoadJob()
        }
    }

    /**
     * Final so subclasses customise touch through handleTouch; the event is still dispatched
     * normally afterwards.
     */
    final override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        handleTouch(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Re-observes on every attach because detaching removed the observer.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mWeatherData?.let { observeWeatherData(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        liveData?.removeObserver(observer)
        loadJob?.cancel()
    }

    companion object {
        const val ZERO = 0
    }

}
