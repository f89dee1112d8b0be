/*
 * Loops forever, sleeping until ten seconds past each next full hour, then rerunning the alert
 * pass for every city in a copy of the city list whose state 8 is zero.
 */
package weather.alert

import fenvaro.lib.weather.weather_data.WeatherDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Calendar

class PeriodicUpdateLambda() {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            // At hour 23 this gives 24, which the lenient Calendar rolls over to midnight of the
            // next day.
            val h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = h
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // At 14:37:20 this comes to about 22.7 minutes until 15:00:00.000, and the delay below
            // adds 10 s.
            val delayTime = calendar.timeInMillis - System.currentTimeMillis()
            SoldeNorHelper.logInfo("startPeriodicDataUpdate delayTime = " + delayTime / 60000f)
            delay(delayTime + 10000)
            for (weatherData in WeatherDataManager.copyCityList()) {
                if (weatherData.getRequestState(8) == 0) {
                    //监听警报 已有数据
                    SoldeNorHelper.processAlerts(scope, weatherData)
                }
            }
        }
    }
}
