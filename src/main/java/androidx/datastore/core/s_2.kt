/*
 * Wraps a function that takes a continuation as a one-argument suspend lambda, so that d can run
 * as a resumable coroutine body. invoke builds a fresh instance bound to the caller's continuation
 * and starts it at once. invokeSuspend uses c to tell the first run from a later resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda whose body runs [d]
internal class s_2(
    val d: (Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Continuation<Any?>) -> Any? {
    var c: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (c) {
            0 -> {
                result.getOrThrow()
                c = 1
                val value = d.invoke(this)
                // If d suspends, the marker is passed up, and the later resume arrives with c
                // already set to 1.
                if (value === suspended) return suspended
                value
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(continuation: Continuation<Any?>): Any? {
        return (create(continuation) as s_2).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return s_2(d, completion as Continuation<Any?>) as Continuation<Unit>
    }
}
