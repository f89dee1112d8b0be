package app.lifecycle

/**
 * The activities alive now in the process (counted by [ActivityTracker] in mode 0); the open
 * statistics run when the first one is created.
 */
object OpenCounter {
    @JvmField
    var count = 0
}
