package id

/**
 * A one-argument callback that may answer a value (a test, a failure message handler, ...).
 */
fun interface Callback {
    fun invoke(value: Any?): Any?
}
