package formatter

import android.content.Context
import com.fenvaro.weather.R
import com.quavitia.lib_moon_data.astrology.network.model.HoroscopeBean

/**
 * Turns a horoscope prediction into the title line and the content text shown on the horoscope
 * cards: the personal, profession, emotions, health and travel parts, each under its label.
 */
object HoroscopeFormatter {

    @JvmStatic
    fun format(context: Context, prediction: HoroscopeBean.Prediction): Pair<String, String> {
        val parts = listOf(
            R.string.horoscope_title_personal to prediction.getPersonal(),
            R.string.horoscope_title_profession to prediction.getProfession(),
            R.string.horoscope_title_emotions to prediction.getEmotions(),
            R.string.horoscope_title_health to prediction.getHealth(),
            R.string.horoscope_title_travel to prediction.getTravel(),
        )
        val content = parts.joinToString("\n\n") { (title, text) -> context.getString(title) + ":\n" + text }
        return Pair(context.getString(R.string.constellation_horoscope_title), content)
    }
}
