/*
 * Carries resume state for m0_2.a. On resumption, invokeSuspend stores the result in g, sets the
 * top bit of j and calls m0_2.a again with itself as continuation. Nothing here sets c, d or f.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import sync.Lock

class t_2(
    val i: m0_2<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.g = result
        // flag the call as a resumption
        j = j or Int.MIN_VALUE

        return m0_2.a(
            i,
            null,
            this
        )
    }

    var c: Any? = null
    var d: m0_2<*>? = null
    var f: Lock? = null
    var g: Result<Any?> = Result.success(null)
    var j: Int = 0
}
