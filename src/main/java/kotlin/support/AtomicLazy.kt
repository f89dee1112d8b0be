/*
 * Lazy value published by compare-and-set rather than a lock: concurrent first readers may each
 * run the initializer, but only the first result stored in d is kept and returned to all, with
 * SingletonHolder.instance marking an unset value.
 */
package kotlin.support

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicLazy<T>(initializer: () -> T) :
    Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer
    // the field name is looked up by VALUE_UPDATER
    @Volatile
    private var d: Any? = SingletonHolder.instance

    /**
     * 获取值
     */
    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val _v1 = d
            if (_v1 !== SingletonHolder.instance) {
                return _v1 as T
            }

            // A null initializer means another thread already stored a value and cleared it, so d
            // is read.
            val lambda = initializer
            if (lambda != null) {
                val newValue = lambda()
                do {
                    if (
                        VALUE_UPDATER
                            .compareAndSet(this,
                                SingletonHolder.instance,
                                newValue)) {
                        this.initializer = null
                        return newValue
                    }
                } while (VALUE_UPDATER.get(this) === SingletonHolder.instance)
            }
            return d as T
        }

    override fun isInitialized(): Boolean = d !== SingletonHolder.instance

    override fun toString(): String =
        if (d !== SingletonHolder.instance) value.toString() else
            "Lazy value not initialized yet."

    private fun writeReplace(): Any = lazyOf(value)

    companion object {
        // The updater finds the field by the name d, so renaming that property fails when this
        // class initializes.
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy::class.java, Any::class.java, "d")
    }
}
