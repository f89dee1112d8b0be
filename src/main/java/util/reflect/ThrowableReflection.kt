/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, when the object is first
 * initialized, and keeps it in addSuppressedMethod, which stays null if no such method exists.
 */
package util.reflect

import java.lang.reflect.Method

object ThrowableReflection {

    val addSuppressedMethod: Method?

    init {
        var result: Method? = null
        val methods = Throwable::class.java.methods
        methodLoop@ for (m in methods) {
            if (m.name == "addSuppressed") {
                val parameterTypes = m.parameterTypes
                // Only the overload with exactly one Throwable parameter is accepted, and the
                // first match ends the search.
                if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                    result = m
                    break@methodLoop
                }
            }
        }
        addSuppressedMethod = result

        for (element in methods) {
            if (element.name == "getSuppressed") {
                break
            }
        }
    }
}
