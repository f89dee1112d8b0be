/*
 * Shared one-argument function object, published as a static field, that returns true for any
 * input.
 */
package functional

import kotlin.jvm.internal.Lambda

class ReturnTrueLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField
        val instance = ReturnTrueLambda(1)
    }

    override fun invoke(value: Any?): Any? {
        return true
    }
}
