package ads.callback

/**
 * Implemented by an Application that shows ads through the ads helper: only such an app gets ad
 * providers, and the activities it names are treated as ad screens.
 */
interface AdApplication {
    fun adActivities(): List<Class<*>>
}
