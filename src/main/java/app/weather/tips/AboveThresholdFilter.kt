package app.weather.tips

import id.Callback

class AboveThresholdFilter(private val source: WindTipRule, private val mode: Int) : Callback {
    override fun invoke(v: Any?): Any {
        // both modes compare against the same fixed limit
        return when (mode) {
            // Strictly greater, so a value of exactly 55 does not match.
            0 -> (v as String).toFloat() > 55
            else -> (v as String).toFloat() > 55
        }
    }
}
