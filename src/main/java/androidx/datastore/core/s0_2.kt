/*
 * Holds the Throwable from a failed read, plus the version passed to c1_2.
 */
package androidx.datastore.core

class s0_2(val readException: Throwable, version: Int) :
    c1_2(version)
