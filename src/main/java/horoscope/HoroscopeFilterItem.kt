package horoscope

/**
 * The horoscope entry of the tips list: the constellation type whose horoscope it shows (-1: the
 * user's chosen one, as the overview card adds it).
 */
class HoroscopeFilterItem(val constellationType: Int = -1)
