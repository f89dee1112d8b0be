package enhancements

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo

/**
 * Collects one function's JVM type names and type qualifiers for a class's enhancement builder
 * ([owner], a MultiRoleHolder of kind 11): [parameter] adds a parameter, [returns] sets the return
 * type, which stays "V" with no qualifiers until then.
 */
class FunctionEnhancementBuilder(@JvmField val owner: Any, @JvmField val functionName: String) {
    @JvmField
    val parameters = mutableListOf<Pair<String, TypeEnhancementInfo?>>()

    @JvmField
    var returnType: Pair<String, TypeEnhancementInfo?> = Pair("V", null)

    fun parameter(type: String, vararg qualifiers: JavaTypeQualifiers) {
        parameters.add(Pair(type, toInfo(qualifiers)))
    }

    fun returns(type: String, vararg qualifiers: JavaTypeQualifiers) {
        returnType = Pair(type, toInfo(qualifiers))
    }

    // Qualifiers are numbered from 0 in the order given; none gives no info.
    private fun toInfo(qualifiers: Array<out JavaTypeQualifiers>): TypeEnhancementInfo? =
        if (qualifiers.isEmpty()) null
        else TypeEnhancementInfo(qualifiers.withIndex().associate { it.index to it.value })
}
