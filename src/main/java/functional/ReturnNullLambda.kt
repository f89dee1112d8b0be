/*
 * One-argument function object that ignores its input and returns null for every argument,
 * including null.
 */
package functional

import kotlin.jvm.internal.Lambda

class ReturnNullLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        const val clntId: Int = 0

        init {
            ReturnNullLambda(1)
        }
    }

    override fun invoke(value: Any?): Any? {
        return null
    }
}
