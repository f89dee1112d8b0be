package rules

/**
 * The limits at which AppUtils.needsWeatherWarning (the smart weather warning) warns, one test per
 * hourly item value; they are the same limits as the smart tip rules of app.weather.tips
 * (FloatThresholdFilter, AboveThresholdFilter).
 */
object WarningRules {
    /** Hourly precipitation of 10 or more (heavy rain). */
    @JvmField
    val heavyRain: (String) -> Boolean = { it.toFloat() >= 10f }

    /** Wind speed above 55 km/h. */
    @JvmField
    val strongWindPrimary: (String) -> Boolean = { it.toFloat() > 55f }

    /** Wind gusts above 55 km/h, tried when no hour's wind speed is strong. */
    @JvmField
    val strongWindFallback: (String) -> Boolean = { it.toFloat() > 55f }

    /** Relative humidity of 90% or more. */
    @JvmField
    val wet: (String) -> Boolean = { it.toFloat() >= 90f }
}
