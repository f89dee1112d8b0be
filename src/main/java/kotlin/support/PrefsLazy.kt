/*
 * Lazy value guarded by a lock on itself, so the initializer completes at most once under
 * concurrent access; later reads skip the lock via the volatile storedValue.
 */
package kotlin.support

import java.io.Serializable

class PrefsLazy<T>(initializer: () -> T) :
    Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var storedValue: Any? = SingletonHolder.instance

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val _v1 = storedValue
            if (_v1 !== SingletonHolder.instance) {
                return _v1 as T
            }

            return synchronized(this) {
                // Checked again under the lock because another thread may have stored the value
                // while this one waited.
                val _v2 = storedValue
                if (_v2 !== SingletonHolder.instance) {
                    _v2 as T
                } else {
                    // If the initializer throws, storedValue keeps the sentinel and the next read
                    // tries again.
                    val _newValue = initializer!!()
                    storedValue = _newValue
                    initializer = null
                    _newValue
                }
            }
        }

    override fun isInitialized(): Boolean = storedValue !== SingletonHolder.instance

    override fun toString(): String =
        if (storedValue !== SingletonHolder.instance) value.toString() else
            "Lazy value not initialized yet."

    private fun writeReplace(): Any = lazyOf(value)
}
