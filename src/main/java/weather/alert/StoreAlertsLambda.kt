package weather.alert

import app.weather.tips.BaseTipRule
import fenvaro.lib.weather.weather_data.CityWeather
import kotlinx.coroutines.CoroutineScope

class StoreAlertsLambda(
    private val weatherData: CityWeather,
    private val alertList: List<BaseTipRule>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A fresh state is created when the city has no cached entry, so storing it afterwards is
        // required for the rules to persist.
        val state = SoldeNorHelper.getOrCreateState(weatherData).apply {
            rules = alertList
        }
        SoldeNorHelper.alertCache[weatherData.city.id] = state
        SoldeNorHelper.postAlertLiveData(weatherData)
    }
}
