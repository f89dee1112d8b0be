/*
 * Answers symbol lookups for a fixed, ordered array of LookupScope by querying every scope in
 * turn. The find and descriptor queries return an empty list when there are no scopes and pass
 * straight through to a lone scope. With more scopes, they fold each scope's result into an
 * accumulator through c_2.c, starting from null. Name queries collect into insertion-ordered sets,
 * and findClassifier prefers the earliest classifier that is not a secondary ModuleClassifier.
 */
package resolve.scope

import com.bumptech.glide.c_2
import compiler.descriptors.Classifier
import compiler.descriptors.ModuleClassifier
import compiler.functions.NameFilter
import compiler.lookup.LookupSite
import compiler.names.SymbolName
import compiler.util.ScopeUtils
import kotlin.collections.k_2
import kotlin.collections.r_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation

class CompositeScope(
    val debugName: String,
    val scopes: Array<LookupScope>
) : LookupScope {

    /**
     * With several scopes, an accumulator still null after the loop becomes an empty set, so this
     * branch never returns null.
     */
    override fun findVariables(name: SymbolName, location: NoLookupLocation): Collection<*> {
        return when (scopes.size) {
            0 -> emptyList<Any?>()
            1 -> scopes[0].findVariables(name, location)
            else -> {
                var result: Collection<*>? = null
                for (scope in scopes) {
                    result = c_2.c(result, scope.findVariables(name, location))
                }
                result ?: emptySet<Any?>()
            }
        }
    }

    /**
     * Names go into a LinkedHashSet, so iteration follows scope order and a name found in several
     * scopes appears once.
     */
    override fun getVariableNames(): Set<SymbolName> {
        val result = LinkedHashSet<SymbolName>()
        for (scope in scopes) {
            r_2.C(result, scope.getVariableNames())
        }
        return result
    }

    override fun getDescriptors(kindFilter: KindFilter, nameFilter: NameFilter): Collection<*> {
        return when (scopes.size) {
            0 -> emptyList<Any?>()
            1 -> scopes[0].getDescriptors(kindFilter, nameFilter)
            else -> {
                var result: Collection<*>? = null
                for (scope in scopes) {
                    result = c_2.c(result, scope.getDescriptors(kindFilter, nameFilter))
                }
                result ?: emptySet<Any?>()
            }
        }
    }

    override fun getClassifierNames(): Set<SymbolName> {
        // Both branches give collectClassifierNames a list, and the empty case avoids calling k_2
        // with no scopes.
        val list = if (scopes.isEmpty()) emptyList<LookupScope>() else k_2(scopes, 0)
        return ScopeUtils.collectClassifierNames(list)
    }

    override fun findFunctions(name: SymbolName, location: LookupSite): Collection<*> {
        return when (scopes.size) {
            0 -> emptyList<Any?>()
            1 -> scopes[0].findFunctions(name, location)
            else -> {
                var result: Collection<*>? = null
                for (scope in scopes) {
                    result = c_2.c(result, scope.findFunctions(name, location))
                }
                result ?: emptySet<Any?>()
            }
        }
    }

    override fun getFunctionNames(): Set<SymbolName> {
        val result = LinkedHashSet<SymbolName>()
        for (scope in scopes) {
            r_2.C(result, scope.getFunctionNames())
        }
        return result
    }

    /**
     * A classifier that is not a secondary ModuleClassifier returns at once, while secondary ones
     * are kept only as a fallback. Scopes [A secondary, B primary] yield B, [A secondary, C
     * secondary] yield A, and no hits yield null.
     */
    override fun findClassifier(name: SymbolName, location: LookupSite): Classifier? {
        var first: Classifier? = null
        for (scope in scopes) {
            val descriptor = scope.findClassifier(name, location) ?: continue

            if (descriptor !is ModuleClassifier || !descriptor.isSecondary()) return descriptor

            if (first == null) {
                first = descriptor
            }
        }
        return first
    }

    override fun toString(): String = debugName
}
