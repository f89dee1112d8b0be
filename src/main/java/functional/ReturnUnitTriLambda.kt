/*
 * Shared three-argument function object, published as a static field, that ignores its inputs and
 * returns Unit.
 */
package functional

import kotlin.jvm.internal.Lambda

class ReturnUnitTriLambda(arity: Int) : Lambda<Any?>(arity),
    (Any?, Any?, Any?) -> Any? {
    companion object {
        @JvmField
        val instance = ReturnUnitTriLambda(3)
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return Unit
    }
}
