package androidx.datastore.core

/**
 * The state of a data store's cached value; [a] is the version of the data it was built from.
 */
abstract class c1_2(@JvmField val a: Int)
