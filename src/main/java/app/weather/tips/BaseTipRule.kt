/*
 * Base for weather tip rules: subclasses supply a title resource, priority, weather codes, tip
 * text and an evaluate check over forecasts, while getRemindText builds display text and the
 * companion helpers trim lists and search them with Callback filters.
 */
package app.weather.tips

import com.fenvaro.weather.smart.R
import app.weather.model.DailyForecast
import app.weather.model.HourlyForecast
import fenvaro.lib.weather.weather_data.WeatherDataManager
import id.Callback
import kotlin.collections.b0_2
import kotlin.collections.y_2

abstract class BaseTipRule {

    abstract val remindTitleRes: Int
        get
    abstract val priority: Int
        get
    abstract fun getTip() : String
    @JvmField var tipTime = 0L
    abstract val weatherCodes: ArrayList<*>
        get

    fun getRemindText(cityId: Int): String {
        // tipTime 0 means no time, and an unknown city id also gives null, so either way only the
        // tip text is returned.
        val details = if (tipTime == 0L) null else {
            WeatherDataManager.findCityById(cityId)?.let { city ->
                b0_2.g(tipTime, city.cityData.timeZone)
            }
        }
        val t = y_2.b(arrayOf(getTip(), y_2.i(R.string.w_smart_modifier_safe)))
        return if (details.isNullOrEmpty()) t else y_2.b(arrayOf(details, t))
    }

    abstract fun evaluate(allHourlyData: ArrayList<HourlyForecast>, allDailyData: ArrayList<DailyForecast>): Boolean

    companion object {
        @JvmStatic
        fun <T : Any> take(count: Int, list: List<T>): List<T> {
            // Short lists come back as the same instance; longer ones are copied, e.g. count 3
            // over 5 items gives a new 3-item list.
            return if (list.isEmpty() || list.size <= count) {
                list
            } else {
                ArrayList<T>().apply { addAll(list.subList(0, count)) }
            }
        }

        @JvmStatic
        fun indexOfFirst(list : List<String>, option : Callback) : Int {
            val size = list.size
            for (i in 0 until size) {
                val it = list[i]
                // A callback that throws, such as on a non-numeric string, is logged and that
                // element skipped; -1 means nothing matched.
                try {
                    if (option.invoke(it) as Boolean) return i
                } catch (e : Throwable) { e.printStackTrace() }
            }
            return -1
        }
    }

}
