package quavitia.moon.common_ui.horoscope.main

import androidx.datastore.core.q_2
import com.quavitia.lib_moon_data.astrology.repository.RepositoryHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import result.HoroscopeResult as UiState

/**
 * Loads one horoscope into the given flow, which is shared with the page through the view model
 * cache.
 */
class HoroscopeLoader(
    private val dataFlow: MutableStateFlow<UiState?>,
    private val sign: Int,
    private val period: Int,
    private val dateLong: Long,
) {


    suspend fun load() {
        // A flow left in status 2 is set back to status 0 and loaded again after two seconds
        if (dataFlow.first()?.state == 2) {
            // Status 0 is emitted before the wait so observers leave the status 2 state while the
            // retry is pending.
            dataFlow.emit(UiState(0, null))
            delay(2000)
        }
        val repository = RepositoryHolder.horoscopeRepository
        repository.getDayDataFromDbOrNet(sign, period, dateLong).collect(q_2(dataFlow, 5))
    }

}
