package listener

import app.cache.CacheKey

/**
 * The observer that the weather data manager tells about each finished city update (key 0:
 * the per-city data listeners and views).
 */
object WidgetDataListeners {
    @JvmField
    var listener: CacheKey? = CacheKey(0)
}
