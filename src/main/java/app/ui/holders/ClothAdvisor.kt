/*
 * Builds clothing text from temperatures, with every phrase taken from y_2.i called with a string
 * resource id. getClothingSuggestion rounds one temperature, picks a top phrase by range and a
 * bottom phrase by threshold (also affected by the device country), then appends optional boots
 * and hat or scarf parts joined with " + ". getTemperatureTips averages the humidity field of a
 * forecast list, chooses a tips phrase by that rounded average and adds rain and jacket phrases
 * when their conditions hold.
 */
package app.ui.holders

import app.weather.model.HourlyForecast
import com.fenvaro.weather.smart.R
import java.util.Locale
import kotlin.collections.y_2

object ClothAdvisor {

    /**
     * Evaluated once, when the object is first used, so a later change of the default locale does
     * not change it.
     */
    val isPantsRegion = run {
        val iso = Locale.getDefault().country
        iso == "AF" || iso == "IR" || iso == "SA" || iso == "PK"
    }

    fun getClothingSuggestion(temperature: Double): String {
        // Math.round rounds halves up: 25.5 becomes 26 and -0.5 becomes 0; values above 10000 or
        // below -1000 fall to the else branch.
        val temp = Math.round(temperature).toInt()
        val topClothing = y_2.i(
            when (temp) {
                in 31..10000 -> R.string.w_smart_cloth_top_30
                in 26..30 -> R.string.w_smart_cloth_top_25
                in 21..25 -> R.string.w_smart_cloth_top_20
                in 16..20 -> R.string.w_smart_cloth_top_15
                in 11..15 -> R.string.w_smart_cloth_top_10
                in 6..10 -> R.string.w_smart_cloth_top_5
                in 0..5 -> R.string.w_smart_cloth_top_0
                in -1000..-1 -> R.string.w_smart_cloth_top_0_down
                else -> R.string.w_smart_cloth_top_15
            }
        )
        // The first matching branch wins: 27 in a pants region gives thin pants or thin skirt, 32
        // elsewhere gives shorts, and 27 elsewhere gives shorts or thin skirt.
        val bottomClothing = when {
            temp >= 25 -> {
                if (isPantsRegion) {
                    "${y_2.i(R.string.w_smart_cloth_pants_20_30_thin_pants)}/${y_2.i(R.string.w_smart_cloth_pants_25_thin_skirt)}"
                } else if (temp >= 30) {
                    y_2.i(R.string.w_smart_cloth_pants_25_shorts_skirts)
                } else {
                    "${y_2.i(R.string.w_smart_cloth_pants_25_shorts_skirts)}/${y_2.i(R.string.w_smart_cloth_pants_25_thin_skirt)}"
                }
            }
            temp >= 20 -> "${y_2.i(R.string.w_smart_cloth_pants_20_30_thin_pants)}/${y_2.i(R.string.w_smart_cloth_pants_20_skirt)}"
            temp >= 10 -> y_2.i(R.string.w_smart_cloth_pants_10_20)
            else -> y_2.i(R.string.w_smart_cloth_pants_10_down)
        }
        // Example: temp 3 yields top_0 + pants_10_down + boots + hat + scarf.
        var clothing = "$topClothing + $bottomClothing"
        val beforedClothing = when {
            temp <= 5 -> y_2.i(R.string.w_smart_cloth_boots_5_down)
            else -> null
        }
        if (beforedClothing != null) {
            clothing = "$clothing + $beforedClothing"
        }
        val afterClothing = when {
            temp <= 10 -> "${y_2.i(R.string.w_smart_cloth_other_hat_10_down)} + ${y_2.i(R.string.w_smart_cloth_other_scarf)}"
            temp <= 15 -> y_2.i(R.string.w_smart_cloth_other_scarf)
            else -> null
        }
        if (afterClothing != null) {
            clothing = "$clothing + $afterClothing"
        }
        return clothing
    }

    /**
     * value must be non-empty, because minOf throws NoSuchElementException on an empty list.
     */
    fun getTemperatureTips(value: ArrayList<HourlyForecast>): Pair<Int, String> {
        val minHumidity = value.minOf { it.humidity }
        val avgTemperature = value.map { it.humidity }.average()
        val avgTemp = Math.round(avgTemperature).toInt()
        // The when branches are tried in order, so an average of exactly 20 matches 13..20 and
        // gets the cool tip.
        val topTips = y_2.i(
            when (avgTemp) {
                in -1000..0 -> R.string.w_smart_cloth_tips_extremely_cold
                in 1..12 -> R.string.w_smart_cloth_tips_cold
                in 13..20 -> R.string.w_smart_cloth_tips_cool
                in 20..26 -> R.string.w_smart_cloth_tips_warm
                else -> R.string.w_smart_cloth_tips_hot
            }
        )
        // Any forecast with code 6 or 7 adds the rain phrase; otherwise beforedTips is empty and
        // the result ends with a space.
        var needRain = value.find { it.code == 6 || it.code == 7 } != null
        var beforedTips = if (needRain) y_2.i(R.string.w_smart_cloth_other_rain_tips) else ""
        // The jacket phrase uses the unrounded average: 20.4 with a minimum of 15 adds it, while
        // 20.0 does not.
        return Pair(
            avgTemp,
            if (avgTemperature > 20 && minHumidity < 20)
                "$topTips${y_2.i(R.string.w_smart_cloth_tips_need_jacket)} $beforedTips"
            else "$topTips $beforedTips"
        )
    }
}
