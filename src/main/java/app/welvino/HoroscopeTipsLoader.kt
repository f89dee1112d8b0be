/*
 * Builds a horoscope tip and stores it under key 1000 in the tips view's custom data map. The tip
 * is built from the repository's current horoscope value and placed in a Ref.
 * StoreCustomTipsCoroutine then writes the Ref's content into the map on the main dispatcher and
 * refreshes the view.
 */
package app.welvino

import app.constellation.ConstellationHelper
import horoscope.HoroscopeFilterItem as CustomTipsItem
import app.settings.SettingsRegistry

import com.quavitia.lib_moon_data.astrology.repository.HoroscopeRepository
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView

import fenvaro.lib.weather.weather_data.City

import horoscope.ConstellationTip
import horoscope.HoroscopeTextHelper

import kotlin.jvm.internal.Ref
import result.HoroscopeResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HoroscopeTipsLoader(
    private val adapter: CustomTipsItem,
    private val tipsView: ComprehensiveTipsHorizonalView,
    private val weatherData: City
) {

    suspend fun load() {
        // Stays null unless the setting is on and a prediction exists; that null is what clears an
        // earlier tip below.
        val pair = Ref.ObjectRef<Pair<Any, Int>>()
        (adapter as? CustomTipsItem)?.javaClass?.let {
            (SettingsRegistry.isEnabled("setting_horoscope")).let {
                if (it) {
                    // 获取当前的星座类型和运势内容
                    (HoroscopeRepository.horoscope.value as HoroscopeResult?)?.data?.run {
                        val horoscopeType = constellationType
                        prediction?.let { prediction ->
                            val text = HoroscopeTextHelper.getTitleAndContent(tipsView.context, prediction)
                            val horoscopeTip = ConstellationTip(
                                horoscopeType,
                                ConstellationHelper.getConstellationIcon(horoscopeType),
                                text.first,
                                text.second
                            )
                            // The second value 1000 is the view type TipsAdapter gives the picture
                            // tip layout.
                            pair.element = Pair(horoscopeTip, 1000)
                        }
                    }
                }

                // The main-thread step is skipped only when there is no existing entry and no new
                // tip. If a tip was stored earlier but none is built now, null is written to clear
                // it.
                if (tipsView.customLoadDataPairList[1000] == null && pair.element == null) return
                // Writing the map and refreshing both touch the view, so they run on the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    StoreCustomTipsCoroutine(
                        tipsView,
                        1000,
                        pair
                    ).run()
                }
            }
        }
    }

    private class StoreCustomTipsCoroutine(
        private val view: ComprehensiveTipsHorizonalView,
        private val key: Int,
        private val ref: Ref.ObjectRef<Pair<Any, Int>>,
    ) {
        fun run() {
            view.customLoadDataPairList[key] = ref.element
            view.refreshTips()
        }
    }
}
