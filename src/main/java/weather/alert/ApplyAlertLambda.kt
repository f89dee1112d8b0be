/*
 * Publishes the city's current alert record through SoldeNorHelper.onUpdateSuccess, and
 * processAlerts runs it on the main dispatcher.
 */
package weather.alert

import fenvaro.lib.weather.weather_data.City as CityWeather
import kotlinx.coroutines.CoroutineScope

class ApplyAlertLambda(private val weatherData: CityWeather) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SoldeNorHelper.onUpdateSuccess(weatherData)
    }
}
