package shared

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo

/**
 * Gathers the predefined type enhancements of Java functions, keyed by "className.descriptor"; a
 * later entry for the same signature replaces the earlier one.
 */
class EnhancementBuilder {
    @JvmField
    val signatures: MutableMap<String, PredefinedFunctionEnhancementInfo> = LinkedHashMap()
}
