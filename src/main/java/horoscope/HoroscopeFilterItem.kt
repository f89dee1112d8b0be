package horoscope

/**
 * The horoscope entry of the tips list: the constellation type whose horoscope it shows.
 */
class HoroscopeFilterItem(val constellationType: Int)
