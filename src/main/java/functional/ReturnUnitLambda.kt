/*
 * One-argument function object that ignores its input and returns Unit, so it can serve as a no-op
 * callback.
 */
package functional

import kotlin.jvm.internal.Lambda

class ReturnUnitLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    companion object {
        const val clntId: Int = 0

        init {
            ReturnUnitLambda(1)
        }
    }


    override fun invoke(value: Any?): Any? {
        return Unit
    }
}
