/*
 * Holds one state flow per sign, period and day, and fills it when refresh is called. Both methods
 * take the date from the moment the view model was created, adding one day for period 2, so the
 * cache key and the date passed to the loader always agree. refresh first checks the active
 * network for internet capability. Offline, it emits status 2 and stops; online, it starts a
 * HoroscopeLoader in viewModelScope with the mapped period code.
 */
package quavitia.moon.common_ui.horoscope.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.DateFormats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.HoroscopeResult as UiState
import java.util.HashMap

class HoroscopeViewModel : ViewModel() {
    /**
     * Keys look like "sign-period-day", so repeated calls for the same page return the same flow,
     * and its collectors keep getting updates.
     */
    private val cache: HashMap<String, MutableStateFlow<UiState?>> = hashMapOf()

    /** Page创建时间 */
    private val createdAtMillis = System.currentTimeMillis()

    fun getDataFlow(sign: Int, period: Int): MutableStateFlow<UiState?> {
        val dateLong = createdAtMillis.let {
            if (period == 2) {
                // Adds 24 hours in milliseconds. For example, a view model created on Monday at
                // 10:00 builds its period 2 key and load date from Tuesday.
                it + 86400000
            } else {
                it
            }
        }
        val key = "$sign-$period-${DateFormats.dayFormat.format(dateLong)}"
        val dataFlow = cache.getOrDefault(key, MutableStateFlow(UiState(0, null)))
        Log.i("HoroscopeViewModel", "getDataFlow = $key")
        cache[key] = dataFlow
        return dataFlow
    }

    fun refresh(context: Context, sign: Int, period: Int) {
        // Maps the page period to the period code passed to the repository
        val fixedPeriod = when (period) {
            // For example, page period 3 becomes repository code 2; unknown periods fall back to
            // 1.
            1, 2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> 1
        }
        val dateLong = createdAtMillis.let {
            if (period == 2) {
                it + 86400000
            } else {
                it
            }
        }
        val flow = getDataFlow(sign, period)
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        var connected = false
        if (activeNetwork != null) {
            val capabilities = manager.getNetworkCapabilities(activeNetwork)
            if (capabilities != null) {
                // Stays false when there is no active network or no capabilities object.
                connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }
        if (!connected) {
            viewModelScope.launch {
                // The emit runs in a coroutine because it suspends; on the next refresh the loader
                // sees status 2 and resets the flow before loading.
                flow.emit(UiState(2, null))
            }
            return
        }
        viewModelScope.launch {
            HoroscopeLoader(
                dataFlow = flow,
                sign = sign,
                period = fixedPeriod,
                dateLong = dateLong
            ).load()
        }
    }

}
