/*
 * One-argument function object that returns its argument unchanged; the companion initializer
 * constructs one instance with arity 1.
 */
package functional

import kotlin.jvm.internal.Lambda

class IdentityLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    companion object {
        const val clntId: Int = 0

        init {
            IdentityLambda(1)
        }
    }
    override fun invoke(value: Any?): Any? {
        return value
    }
}
