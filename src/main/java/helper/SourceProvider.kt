package helper

import callback.DefaultSource

/**
 * The source the smart reminders take their data from.
 */
object SourceProvider {
    var source: DefaultSource? = null
}
