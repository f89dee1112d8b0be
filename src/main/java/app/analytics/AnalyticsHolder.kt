package app.analytics

/** The analytics side that statistics events go to; events are dropped while it is not set. */
object AnalyticsHolder {
    @JvmField
    var instance: Any? = null
}
