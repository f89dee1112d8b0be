package androidx.datastore.core

/**
 * The state before the data has been read: the one instance [b].
 */
class e1_2 private constructor() : c1_2(Int.MAX_VALUE) {
    companion object {
        @JvmField
        val b = e1_2()
    }
}
