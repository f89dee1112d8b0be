package sync

/**
 * Ends a load: [complete] with its result, or [fail] with the reason.
 */
interface LoadCompletion {
    fun complete(result: Any?)

    fun fail(errorMsg: String)
}
