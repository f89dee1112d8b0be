/*
 * Orders items in one of three ways picked by mode: cities of one country first, text order of a
 * selector's output, or a custom comparison function. The key's type must match the mode, because
 * compare casts it to String for mode 0, to ValueSelector for mode 1 and to ComparisonFunction for
 * any other mode.
 */
package app.presenter

import app.airquality.Comparisons
import id.ValueSelector
import jf.Entry
import app.weather.model.City
import qd.ComparisonFunction
import kotlin.support.Selector
import java.util.Locale

/**
 * Mode 0 puts cities of the default country first, mode 1 compares the
 * selector's text of both entries, any other mode delegates to a function.
 */
class ComparatorByKey : Comparator<Any?> {
    val mode: Int
    /**
     * Holds a country code, a selector or a comparison function, depending on mode.
     */
    val key: Any

    constructor(selector: Selector, mode: Int) {
        this.mode = mode
        this.key = selector
    }

    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            0 -> {
                val first = a as City
                val second = b as City
                val country = key as String
                val firstMatches = country == first.countryCode
                val secondMatches = country == second.countryCode
                var result = 0
                // Only a split decides the order: with key "US", a from US and b from DE gives -1,
                // so a sorts first, while two US cities or two non-US cities give 0.
                if (!firstMatches || !secondMatches) {
                    if (firstMatches) {
                        result = -1
                    } else if (secondMatches) {
                        result = 1
                    }
                }
                return result
            }

            1 -> {
                val selector = key as ValueSelector
                val first = selector.invoke(a as Entry).toString()
                // Both results are turned into strings before comparing, so numbers are compared
                // by their text.
                return Comparisons.compareValues(first, selector.invoke(b as Entry).toString())
            }

            else -> return ((key as ComparisonFunction).invoke(a, b) as Number).toInt()
        }
    }

    /**
     * Defaults to mode 0, keyed on the country of the device's default locale.
     */
    constructor() {
        mode = 0
        key = Locale.getDefault().country
    }
}
