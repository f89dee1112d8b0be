package logging

/**
 * Holds the app's log configuration.
 */
class LogManager {
    var logConfig: LogProxy? = null

    companion object {
        @JvmField
        val instance = LogManager()
    }
}
