package app.filter2

/**
 * Tells whether a tip item is of the same kind (class) as [item]; with InvokeFilter it removes the
 * earlier item of that kind from a tips list before the new one is added.
 */
class TipMatcher(private val item: Any) : (Any?) -> Boolean {
    override fun invoke(other: Any?): Boolean = other != null && other.javaClass == item.javaClass
}
