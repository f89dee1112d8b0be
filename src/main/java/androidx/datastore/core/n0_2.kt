package androidx.datastore.core

/**
 * The state after the store was closed: [finalException] is thrown on any further use.
 */
class n0_2(@JvmField val finalException: Throwable) : c1_2(Int.MAX_VALUE)
