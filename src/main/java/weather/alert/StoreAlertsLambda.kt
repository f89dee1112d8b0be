/*
 * Stores a city's collected tip rules in its cached AlertState and posts the resulting
 * notification; processAlerts runs it on the main dispatcher before any alert handling.
 */
package weather.alert

import app.weather.tips.BaseTipRule
import fenvaro.lib.weather.weather_data.City as CityWeather
import kotlinx.coroutines.CoroutineScope

class StoreAlertsLambda(
    private val weatherData: CityWeather,
    private val alertList: List<BaseTipRule>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = SoldeNorHelper.getOrCreateState(weatherData).apply {
            tips = alertList
        }
        SoldeNorHelper.alertCache[weatherData.cityData.cityId] = state
        SoldeNorHelper.postAlertLiveData(weatherData)
    }
}
