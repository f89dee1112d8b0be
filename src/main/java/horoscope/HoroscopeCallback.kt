package horoscope

import androidx.work.impl.model.w_2

/**
 * Run once the horoscope has loaded (state 1): hands [item] on through [onLoaded] (w_2 kind 12,
 * which puts the horoscope entry into the tips list and refreshes it).
 */
class HoroscopeCallback(
    val item: HoroscopeFilterItem,
    private val onLoaded: w_2,
) : () -> Unit {
    override fun invoke() {
        onLoaded.onComplete()
    }
}
