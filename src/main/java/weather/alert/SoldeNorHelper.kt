/*
 * Keeps per-city alert state and one LiveData per city id, and turns them into a single
 * notification for observers. processAlerts waits for weather data to renew, stores the city's tip
 * rules, and then either requests fresh alert info or applies the stored alert. Both paths end in
 * postAlertLiveData, which reads the cached state. getOrCreateState does not insert, so
 * StoreAlertsLambda and onUpdateSuccess put the state back into alertCache before posting.
 * trackEvent logs each event and, when analytics are present, hands it to a lazily created
 * TaskDispatcher.
 */
package weather.alert

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsHolder
import app.cache.CacheKey
import app.work.tasks.DispatchTask
import app.work.tasks.TaskDispatcher
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.smart.R
import fenvaro.lib.weather.weather_data.WeatherDataManager
import fenvaro.lib.weather.weather_data.City as CityWeather
import app.weather.model.WeatherAlert
import app.weather.tips.BaseTipRule
import soldenor.SoldeNorHelper as TipRuleBuilder
import app.util.WeatherUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.collections.y_2 as ResUtils
import kotlin.math.abs
import app.weather.smart.SoldeNorSummary as AlertNotification
import app.weather.smart.SoldeNorProvider as AlertState

object SoldeNorHelper {
    private const val LOG_TAG = "SoldeNorHelper"
    val scope = CoroutineScope(Dispatchers.Default)
    var enabled = false
    /**
     * AlertState per city id; a state built by getOrCreateState lands here only when a caller
     * stores it.
     */
    val alertCache = HashMap<Int, AlertState>()
    val liveDataMap = HashMap<Int, MutableLiveData<AlertNotification?>>()
    val syncLock = CacheKey(1)

    /**
     * Returns early when the city is null or its state 8 is positive; any Throwable raised in the
     * pass is only logged.
     */
    suspend fun processAlerts(scope: CoroutineScope, weatherData: CityWeather?) {
        try {
            WeatherDataManager.waitForRenew()
            if (weatherData == null || weatherData.getRequestState(8) > 0) {
                return
            }
            val alertList = TipRuleBuilder.collectAlerts(weatherData) as List<BaseTipRule>
            // withContext suspends until the tips are stored and posted on the main thread, so
            // this finishes before any alert branch runs.
            withContext(Dispatchers.Main) { StoreAlertsLambda(weatherData, alertList).invoke(this) }
            var onUpdated = true
            if (WeatherUtils.hasExtremeWeather(weatherData)) {
                //有极端天气警报
                logInfo("--exist extreme weather")
                // State 32 is first set to false, and a request is made and tracked only if it is
                // positive again after the one-second delay.
                if (weatherData.getRequestState(32) > 0) {
                    weatherData.setRequestState(IntArray(0), 32, false)
                    //修改为已知状态 不需要重新查询
                    delay(1000L)
                    if (weatherData.getRequestState(32) > 0) {
                        trackEvent("goto_request_alert_info")
                        weatherData.setRequestState(IntArray(0), 32, true) //查询
                    }
                } else {
                    weatherData.setRequestState(IntArray(0), 32, false)
                }
                // With extreme weather the pass ends here, so no stored alert is applied.
                onUpdated = false
            } else if (weatherData.records.findCurrentEntry() == null) {
                //清除旧数据  如果有
                logInfo("update old alert data " + weatherData.cityData.displayName)
                weatherData.setRequestState(IntArray(0), 32, false)
                // Waits two seconds after clearing, and stops the pass if the given scope is no
                // longer active by then.
                delay(2000L)
                if (!scope.isActive) {
                    onUpdated = false
                }
            }
            if (!onUpdated) {
                return
            }
            if (weatherData.getRequestState(32) > 0) {
                val alertInfo: WeatherAlert? = weatherData.records.findCurrentEntry()
                if (alertInfo != null) {
                    val time: Long = alertInfo.time
                    // Alerts older than 24 h (86,400,000 ms) are requested again instead of shown:
                    // one from 25 h ago triggers a request, while one from 3 h ago is applied on
                    // the main thread.
                    if (time < System.currentTimeMillis() - 24 * 60 * 60 * 1000) { //超过24小时
                        weatherData.setRequestState(IntArray(0), 32, true) //查询
                        trackEvent("request_alert_info_for_old_data_24")
                    } else {
                        withContext(Dispatchers.Main) { ApplyAlertLambda(weatherData).invoke(this) }
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "parseErr " + e.message)
        }
    }

    /**
     * Copies the city's current alert entry into its state, then caches and posts it; the event is
     * tracked only when the alert time is within one minute of now, before or after, for example
     * 30 s old or 30 s ahead.
     */
    fun onUpdateSuccess(weatherData: CityWeather) {
        val alertInfo: WeatherAlert? = weatherData.records.findCurrentEntry()
        val state: AlertState = getOrCreateState(weatherData)
        state.weatherAlert = alertInfo
        alertCache[weatherData.cityData.cityId] = state
        postAlertLiveData(weatherData)

        if (alertInfo != null) {
            val time: Long = alertInfo.time
            logInfo("updateSuccess: Alert exist $time")
            //生成日志
            if (abs(System.currentTimeMillis() - time) < 60 * 1000) {
                trackEvent("get_alert_info_from_net")
            }
        }
    }

    /**
     * The city's live data, created and kept on first use so that later posts reach its observers.
     */
    fun mayBeCreateLiveData(id: Int): MutableLiveData<AlertNotification?> {
        return liveDataMap.getOrPut(id) { MutableLiveData() }
    }

    /**
     * getOrDefault builds a new AlertState when the id is absent but does not insert it, so each
     * such call returns a different object until a caller stores one.
     */
    fun getOrCreateState(weatherData: CityWeather): AlertState {
        return alertCache.getOrDefault(weatherData.cityData.cityId, AlertState())
    }

    /**
     * 生成事件
     *
     * @param event
     */
    fun trackEvent(event: String?) {
        // Logging runs before both checks, and the empty-name check runs only when analytics are
        // present, so an empty event with no analytics returns without throwing.
        logInfo(event)
        if (AnalyticsHolder.instance == null) return
        val application: Context = BaseApplication.instance
        if (TextUtils.isEmpty(event)) {
            throw IllegalArgumentException("Event name is not allowed to be empty!")
        }
        // Re-reads the instance inside TaskDispatcher.lock and creates one only if it is still
        // absent.
        var taskDispatcher = TaskDispatcher.instance
        if (taskDispatcher == null) {
            synchronized(TaskDispatcher.lock) {
                taskDispatcher = TaskDispatcher.instance
                if (taskDispatcher == null) {
                    taskDispatcher = TaskDispatcher(application.applicationContext)
                    TaskDispatcher.instance = taskDispatcher
                }
            }
        }
        val task = DispatchTask(0, taskDispatcher!!, event)
        taskDispatcher!!.executor.execute(task)
    }

    fun logInfo(msg: String?) {
        Log.i(LOG_TAG, msg)
    }

    /**
     * 数据单独发送livedata
     * @param weatherData CityWeather
     */
    fun postAlertLiveData(weatherData: CityWeather) {
        // Picks one notification in order: the stored alert (type 100), else the first tip with
        // its priority as type, else an earthquake (101), else an air quality warning (102); when
        // none applies, null is posted, which clears the notification for observers.
        val id = weatherData.cityData.cityId
        val info = getOrCreateState(weatherData)
        val aqiS: WeatherAlert? = info.weatherAlert
        var notification:AlertNotification?=null
        if (aqiS!=null) {
            //极端天气
            val title = aqiS.title
            var content: String? = aqiS.text
            if (content == null) {
                content = aqiS.summary
            }
            notification= AlertNotification(100,title,content!!).apply {
                source = aqiS.source
            }
        } else {
            //获取默认推荐的亮点 或天气灾害信息 或 空气质量信息
            val recommend = info.tips
            if (recommend!=null && recommend.isNotEmpty()) {
                val type: Int = recommend[0].priority
                val title: String = ResUtils.i(recommend[0].remindTitleRes)
                val content: String = recommend[0].getRemindText(id)
                notification = AlertNotification(type, title, content)
            } else {
                //没有亮点 显示天气灾害信息
                val earthquake = info.earthquake
                if (earthquake!=null) {
                    val title: String = ResUtils.i(R.string.co_earthquake)
                    val content: String = earthquake.cityName
                    notification = AlertNotification(101, title, content)
                } else {
                    //没有亮点 显示空气质量信息
                    val air = info.airQualityWarning()
                    if (air!=null) {
                        val title: String = ResUtils.i(R.string.co_air_quality)
                        notification = AlertNotification(102,title, air)
                    }
                }
            }
        }
        // An id with no LiveData gets a new one, which is stored after posting so later observers
        // can find it.
        val data = liveDataMap.getOrDefault(id, MutableLiveData())
        data.postValue(notification)
        liveDataMap[id] = data
    }
}
