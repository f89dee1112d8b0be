/*
 * Callback that parses its argument as a float and returns a Boolean from the threshold its mode
 * selects; the companion holds one shared instance per mode.
 */
package app.weather.tips

import id.Callback

class FloatThresholdFilter(private val mode: Int) : Callback {
    override fun invoke(v : Any?) : Any {
        return when (mode) {
            0 -> (v as String).toFloat() >= 10f
            1 -> (v as String).toFloat() >= 25f
            // Mode 2 is the only below-threshold test; modes 3 and 4 behave alike, and any mode
            // above 4 uses 95.
            2 -> (v as String).toFloat() < 3f
            3 -> (v as String).toFloat() >= 90f
            4 -> (v as String).toFloat() >= 90f
            else -> (v as String).toFloat() >= 95f
        }
    }

    companion object {
        @JvmField val ATLEAST_10 = FloatThresholdFilter(0)
        @JvmField val ATLEAST_25 = FloatThresholdFilter(1)
        @JvmField val BELOW_3 = FloatThresholdFilter(2)
        @JvmField val ATLEAST_90 = FloatThresholdFilter(3)
        @JvmField val ATLEAST_90_ALT = FloatThresholdFilter(4)
        @JvmField val ATLEAST_95 = FloatThresholdFilter(5)
    }
}
