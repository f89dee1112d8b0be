/*
 * Builds the list of summary cards for one city from four inputs: the city's unexpired alerts from
 * WeatherDataManager, plus the tips, earthquake and airQuality properties. The caller sets those
 * properties before calling buildSummaries. Cards come out in a fixed order: alerts, then tips,
 * earthquake and air quality.
 */
package app.weather.smart

import app.weather.model.CityLocation
import app.weather.model.CurrentWeather
import app.weather.model.WeatherAlert
import app.weather.tips.BaseTipRule
import com.fenvaro.weather.smart.R
import fenvaro.lib.weather.weather_data.WeatherDataManager
import kotlin.collections.y_2

class SoldeNorProvider {
    var weatherAlert: WeatherAlert? = null
    var tips: List<BaseTipRule>? = null
    var earthquake: CityLocation? = null
    var airQuality: CurrentWeather? = null

    /**
     * Reads the index from airQuality's temperature, cut to an Int. Values of 99 or below give
     * null, so 99.9 becomes 99 and yields no warning. The bands are 100–150 light, 151–200 middle
     * and anything above severe, so 175 picks the middle text.
     */
    fun airQualityWarning(): String? = airQuality?.takeIf { it.temperature.toInt() > 99 }
        ?.run {
            when (temperature.toInt()) {
                in 100..150 -> y_2.i(R.string.w_smart_tips_aqi_light_pollution)
                in 151..200 -> y_2.i(R.string.w_smart_tips_aqi_middle_pollution)
                else -> y_2.i(R.string.w_smart_tips_aqi_severe_pollution)
            }
        }

    /**
     * Returns null only when the city id is unknown. Each alert must be a WeatherAlert, or the
     * cast throws. An alert with no text must have a summary, or the !! throws.
     */
    fun buildSummaries(cityId: Int): ArrayList<SoldeNorSummary>? {
        val city = WeatherDataManager.findCityById(cityId) ?: return null
        val summaries = ArrayList<SoldeNorSummary>()
        // Taken once so every alert is checked against the same instant; an alert whose end is not
        // after now is left out.
        val now = System.currentTimeMillis()

        //weather-alert
        city.getAlerts()
            .map { it as WeatherAlert }
            .filter { it.end > now }
            .forEach { bean ->
                summaries.add(
                    SoldeNorSummary(
                        100,
                        bean.title,
                        bean.text ?: bean.summary!!
                    ).apply { source = bean.source; alertId = bean.key }
                )
            }

        //weather-tips
        tips?.forEach { bean ->
            summaries.add(
                SoldeNorSummary(
                    bean.priority,
                    y_2.i(bean.remindTitleRes),
                    bean.getRemindText(cityId)
                )
            )
        }

        //earthquake
        earthquake?.let {
            // Alerts use type 100, earthquake 101 and air quality 102. Tips use their own
            // priority.
            summaries.add(
                SoldeNorSummary(
                    101,
                    y_2.i(R.string.co_earthquake),
                    it.cityName
                )
            )
        }

        //airQuality
        airQualityWarning()?.let {
            // The card's content is the warning text itself, so the band chosen in
            // airQualityWarning decides what the user reads.
            summaries.add(
                SoldeNorSummary(
                    102,
                    y_2.i(R.string.co_air_quality),
                    it,
                )
            )
        }
        // A known city with nothing to report gives an empty list, not null.
        return summaries
    }
}
