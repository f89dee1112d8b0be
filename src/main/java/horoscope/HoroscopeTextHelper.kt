package horoscope

import android.content.Context
import com.fenvaro.weather.R
import com.quavitia.lib_moon_data.astrology.network.model.HoroscopeBean

/** Texts of the horoscope tip card. */
object HoroscopeTextHelper {
    /**
     * The card's title and text: the horoscope title, and the prediction's cosmic tip, or its
     * personal-life text when the tip is empty.
     */
    @JvmStatic
    fun getTitleAndContent(context: Context, prediction: HoroscopeBean.Prediction): Pair<String, String> {
        val tip = prediction.getLuck().getCosmic_tips()
        val content = if (tip.isNullOrEmpty()) prediction.getPersonal() else tip
        return Pair(context.getString(R.string.constellation_horoscope_title), content)
    }
}
