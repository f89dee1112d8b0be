/*
 * Two-argument function object that ignores both inputs and returns Unit, acting as a no-op
 * two-argument callback.
 */
package functional

import kotlin.jvm.internal.Lambda

class ReturnUnitBiLambda(arity: Int) :
    Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    companion object {
        const val clntId: Int = 0

        init {
            ReturnUnitBiLambda(2)
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        return Unit
    }
}
