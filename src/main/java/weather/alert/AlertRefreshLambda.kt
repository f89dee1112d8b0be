/*
 * Runs one alert pass for its city by passing it to SoldeNorHelper.processAlerts in the caller's
 * coroutine scope.
 */
package weather.alert

import fenvaro.lib.weather.weather_data.City as CityWeather
import kotlinx.coroutines.CoroutineScope

class AlertRefreshLambda(private val weatherData: CityWeather) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SoldeNorHelper.processAlerts(scope, weatherData)
    }
}
