/*
 * Fills the full-moon card with a fixed icon and title, a line with the event's date, and a click
 * hint. The date gets a today or tomorrow prefix when it falls on either day. It is formatted in
 * the time zone of the city found through the holder's viewType, which TipsAdapter sets to its
 * style.
 */
package app.welvino

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.fenvaro.weather.smart.R

import fenvaro.lib.weather.weather_data.WeatherDataManager

import databinding.CityTipsBinding

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlin.collections.y_2

class MoonPhaseViewHolder(view: View) : BindingViewHolder(view) {
    private val binding: CityTipsBinding = CityTipsBinding.bind(view)
    /**
     * There is one formatter per holder, and each bind resets its time zone, so the zone must be
     * set before any format call.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault())
    override fun bind(dataPair: Pair<*, *>) {
        (binding.ivIcon as AppCompatImageView).setBackgroundResource(R.drawable.smart_promote_full_moon)
        (binding.tvTitle as AppCompatTextView).setText(R.string.co_moon_phase_full_moon)
        // Falls back to the device zone when no city, city data or zone is found, so a recycled
        // holder does not keep the previous city's zone.
        WeatherDataManager.findCityById(viewType)?.cityData?.timeZone?.let { zone ->
            dateFormat.timeZone = zone
        } ?: let { dateFormat.timeZone = TimeZone.getDefault() }

        // Dates are compared as formatted strings, so an event later today in that zone gets the
        // today prefix even if it is hours away.
        dateFormat.format(dataPair.first).let { string ->
            (if (string == dateFormat.format(System.currentTimeMillis())) {
                "${y_2.i(R.string.w_smart_time_today)}, $string"
            } else {
                (dataPair.first as Long).let { time ->
                    // 与明天日期相同的时间显示为明天
                    (time - System.currentTimeMillis()).let { diff ->
                        when {
                            // 86400000 ms is 24 h, so a time whose date in that zone matches the date
                            // 24 h from now gets the tomorrow prefix; other dates stay bare.
                            string == dateFormat.format(System.currentTimeMillis() + 86400000) -> "${y_2.i(R.string.w_smart_time_tomorrow)}, $string"
                            else -> null
                        }
                    }

                } ?: string
            }).let {
                (binding.tvContent as AppCompatTextView).text = "$it, ${y_2.i(R.string.w_smart_common_click_to_more)}"
            }
        }


        (binding.container as ConstraintLayout).setOnClickListener { themeHolder?.onTipsClick(viewType, dataPair.first) }

    }
}
