/*
 * Shows a day's clothing advice for one city. onCreateView inflates the layout, requires its child
 * views and builds the w_2 holder, then reads the cityId argument. When more than four hourly
 * records fall before 23:59:59 of the first record's day in the city's time zone, it shows the
 * rest of that day; otherwise it shows the following day, and it finishes the activity when there
 * are fewer than 40 hourly or 2 daily records. bindForecast fills the date, description, range and
 * tips texts and a list of eight fixed temperature bands, with the matching band highlighted.
 */
package app.ui.holders

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.w_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.model.DailyForecast
import app.weather.model.HourlyForecast
import com.fenvaro.weather.smart.R
import fenvaro.lib.weather.weather_data.WeatherDataManager
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.collections.y_2

class ClothDetailFragment : Fragment() {
    private lateinit var mViewBinding: w_2
    /**
     * Shared by onCreateView and bindForecast; its time zone is set to the city's before
     * bindForecast formats any date.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.smart_cloth_detail_layout, null, false)
        // 绑定子视图，缺少任一视图时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // div_top is only checked for presence and is not kept.
        y_2.f(R.id.div_top, view) as ConstraintLayout? ?: throw missingView(R.id.div_top)
        val rvList = y_2.f(R.id.rv_cloth_recommend_list, view) as RecyclerView?
            ?: throw missingView(R.id.rv_cloth_recommend_list)
        val tvRecommend = y_2.f(R.id.tv_cloth_recommend, view) as AppCompatTextView?
            ?: throw missingView(R.id.tv_cloth_recommend)
        val tvDate = y_2.f(R.id.tv_weather_date, view) as AppCompatTextView?
            ?: throw missingView(R.id.tv_weather_date)
        val tvDesc = y_2.f(R.id.tv_weather_desc, view) as AppCompatTextView?
            ?: throw missingView(R.id.tv_weather_desc)
        val tvTemp = y_2.f(R.id.tv_weather_temp, view) as AppCompatTextView?
            ?: throw missingView(R.id.tv_weather_temp)
        // The cast throws if the layout root is not a ConstraintLayout.
        mViewBinding = w_2(view as ConstraintLayout, rvList, tvRecommend, tvDate, tvDesc, tvTemp, 2)

        // 获取传入的cityId
        arguments?.let { args ->
            val cityId = args.getInt("cityId")
            val current = WeatherDataManager.findCityById(cityId)
            current?.let { city ->
                val hourlyForecast = city.records.getUnflaggedAlternateList(48) as ArrayList<HourlyForecast>
                val dailyForecast = city.records.getUnflaggedList(2) as ArrayList<DailyForecast>
                // dailyForecast[1] is read below for the next-day case, so at least two daily
                // records are required; return@let skips binding while the view is still returned.
                if (hourlyForecast.size < 40 || dailyForecast.size < 2) {
                    requireActivity().finish()
                    return@let
                }

                dateFormat.timeZone = city.cityData.timeZone
                val hourlyForecastTimeMs = hourlyForecast[0].time
                val calendar = Calendar.getInstance()
                calendar.timeZone = city.cityData.timeZone
                calendar.timeInMillis = hourlyForecastTimeMs
                // Only hour, minute and second are replaced, so milliseconds keep the first
                // record's value. Example: a first record at 14:00 makes records from 14:00
                // through 23:00 count as today, which is ten hours.
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                val time = calendar.timeInMillis
                val oneDayTodayForecast = ArrayList<HourlyForecast>()
                for (hf in hourlyForecast) {
                    val timeMs = hf.time
                    if (timeMs < time) {
                        oneDayTodayForecast.add(hf)
                    }
                }
                // With more than four hours left today, more than five active hours are shown on
                // their own with the day prefix; otherwise every remaining hour is shown without
                // it.
                if (oneDayTodayForecast.size > 4) {
                    val oneDayTodayDaytime = ArrayList<HourlyForecast>()
                    for (hourlyForecastX in oneDayTodayForecast) {
                        val active = hourlyForecastX.active
                        if (active) {
                            oneDayTodayDaytime.add(hourlyForecastX)
                        }
                    }
                    if (oneDayTodayDaytime.size > 5) {
                        bindForecast(
                            oneDayTodayDaytime,
                            dailyForecast[0],
                            true,
                            true
                        )
                    } else {
                        bindForecast(
                            oneDayTodayForecast,
                            dailyForecast[0],
                            false,
                            true
                        )
                    }
                } else {
                    // 86400000 ms is 24 hours, so the window runs from today's cutoff to the same
                    // clock time on the next day.
                    val secondsOfDay = 86400000L
                    val time2 = time + secondsOfDay
                    val oneDayTomorrowForecast = ArrayList<HourlyForecast>()
                    for (hf in hourlyForecast) {
                        val timeMs = hf.time
                        // Only active hours are collected here; if none fall in that window,
                        // every hour in it is used below.
                        if (timeMs > time && timeMs < time2 && hf.active) {
                            oneDayTomorrowForecast.add(hf)
                        }
                    }
                    if (oneDayTomorrowForecast.isEmpty()) {
                        hourlyForecast.filterTo(oneDayTomorrowForecast) { it.time > time && it.time < time2 }
                    }
                    bindForecast(
                        oneDayTomorrowForecast,
                        dailyForecast[1],
                        oneDayTomorrowForecast.any { it.active },
                        false
                    )
                }
            }
        }
        return mViewBinding.d_3 as ConstraintLayout
    }

    /**
     * value must be non-empty, because maxOf and minOf throw on an empty list; the rounded
     * humidity minimum and maximum form the displayed range.
     */
    @SuppressLint("DefaultLocale")
    private fun bindForecast(
        value: ArrayList<HourlyForecast>,
        daysForecast: DailyForecast,
        multipleDays: Boolean,
        today: Boolean
    ) {
        val maxHumidity = value.maxOf { it.humidity }
        val minHumidity = value.minOf { it.humidity }

        // 设置日期
        val dateMs = daysForecast.timestamp
        // Today shows only the formatted date, while the next day adds the tomorrow label in
        // parentheses after it.
        val date = if (today) {
            dateFormat.format(dateMs)
        } else {
            "${dateFormat.format(dateMs)}(${getString(R.string.w_smart_time_tomorrow)})"
        }
        (mViewBinding.i as AppCompatTextView).text = date

        // 设置天气描述
        val dayPrefix = if (multipleDays) "${getString(R.string.Accu_Day)}: " else ""
        // The first hour's active flag alone decides between summary and icon.
        val isActive = value[0].active
        val weatherDescription = if (isActive) daysForecast.summary else daysForecast.icon
        (mViewBinding.j as AppCompatTextView).text = weatherDescription

        // 设置温度
        val avgTemperature = value.map { it.humidity }.average()
        // Example output: prefix, the feels-like label, " 12°C ~ 18°C", a newline, the average
        // label and ": 15°C".
        val temp = String.format(
            "%s%s %s ~ %s\n%s: %s",
            dayPrefix,
            getString(R.string.co_feels_like),
            Math.round(minHumidity).toInt().toString() + "°C",
            Math.round(maxHumidity).toInt().toString() + "°C",
            getString(R.string.w_smart_cloth_average_temp),
            Math.round(avgTemperature).toInt().toString() + "°C"
        )
        (mViewBinding.o as AppCompatTextView).text = temp

        // 设置温馨提示
        val (avgTemp, tips) = ClothAdvisor.getTemperatureTips(value)
        (mViewBinding.g as AppCompatTextView).text = tips

        // 设置穿衣建议列表
        val items = mutableListOf<Pair<String, String>>()
        // Each band is filled by calling getClothingSuggestion with a temperature inside that
        // band, for example 31 for above 30 and -5 for below 0.
        items.add("    > 30°C" to ClothAdvisor.getClothingSuggestion(31.0))
        items.add("25° ~ 30°C" to ClothAdvisor.getClothingSuggestion(26.0))
        items.add("20° ~ 25°C" to ClothAdvisor.getClothingSuggestion(21.0))
        items.add("15° ~ 20°C" to ClothAdvisor.getClothingSuggestion(16.0))
        items.add("10° ~ 15°C" to ClothAdvisor.getClothingSuggestion(11.0))
        items.add("5°  ~ 10°C" to ClothAdvisor.getClothingSuggestion(6.0))
        items.add("0°  ~  5°C" to ClothAdvisor.getClothingSuggestion(1.0))
        items.add("    <  0°C" to ClothAdvisor.getClothingSuggestion(-5.0))
        // Example: an average of 23 gives 2. The value 6 is matched by 6..10 first, and anything
        // below 0 or above 10000 gives 7.
        val position = when (avgTemp) {
            in 31..10000 -> 0
            in 26..30 -> 1
            in 21..25 -> 2
            in 16..20 -> 3
            in 11..15 -> 4
            in 6..10 -> 5
            in 0..6 -> 6
            else -> 7
        }
        // 低温时倒序显示列表
        val newData = if (avgTemp < 10) {
            // With eight items, this is always a reversed copy, so the coldest band comes first.
            if (items.size <= 1) items.toList() else items.toMutableList().also { it.reverse() }
        } else items
        // Example: average 3 gives position 6 and, after the reversal, index 8 - 6 - 1 = 1, which
        // is the "0° ~ 5°C" row.
        val highlightIndex = if (avgTemp < 10) newData.size - position - 1 else position
        val adapter = ClothTipAdapter(newData, highlightIndex)
        val layoutManager = LinearLayoutManager(requireContext())
        (mViewBinding.f as RecyclerView).layoutManager = layoutManager
        (mViewBinding.f as RecyclerView).addItemDecoration(ItemBorderDecoration())
        (mViewBinding.f as RecyclerView).adapter = adapter
        // Rows at index 0 to 2 keep the initial scroll position; later rows are scrolled into
        // view.
        if(highlightIndex > 2){
            (mViewBinding.f as RecyclerView).scrollToPosition(highlightIndex)
        }
    }
}
