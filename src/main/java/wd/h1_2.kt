/*
 * Abstract base holding a name a, which toString returns through b(), and a flag b.
 */
package wd

abstract class h1_2(val a: String, val b: Boolean) {

    /**
     * The same instance gives 0. Weights come from g1_2.a, and the result is null when either
     * weight is missing or both are equal. Otherwise it is the difference: weights 3 and 1 give 2.
     */
    open fun a(visibility: h1_2): Int? {
        val map = g1_2.a
        return if (this === visibility) 0
        else {
            val myWeight = g1_2.a[this] as Int?
            val otherWeight = g1_2.a[visibility] as Int?

            if (myWeight != null && otherWeight != null && myWeight != otherWeight) myWeight - otherWeight else null
        }
    }

    open fun b(): String = a

    open fun c(): h1_2 = this

    final override fun toString() = b()
}
