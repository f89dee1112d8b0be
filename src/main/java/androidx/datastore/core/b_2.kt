package androidx.datastore.core

/**
 * The state holding the data read: its [value], the value's hash code when it was stored, and
 * the data's version.
 */
class b_2(@JvmField val value: Any?, @JvmField val hashCode: Int, version: Int) : c1_2(version)
