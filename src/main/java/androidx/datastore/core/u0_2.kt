/*
 * Carries resume state for v0_2.b. On resumption, invokeSuspend stores the result in f, sets the
 * top bit of i and calls g.b with itself. Nothing here sets c or d.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import update.UpdateBlock

class u0_2(
    val g: v0_2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.f = result
        // flag the call as a resumption
        i = i or Int.MIN_VALUE

        return g.b(
            this
        )
    }

    var c: v0_2? = null
    var d: UpdateBlock? = null
    var f: Result<Any?> = Result.success(null)
    var i: Int = 0
}
