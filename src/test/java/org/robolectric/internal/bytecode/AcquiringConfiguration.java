/*
 * Wraps an existing Robolectric InstrumentationConfiguration and forwards each overridden query to
 * it. Class acquisition also accepts the names in an extra set, so those classes are loaded by the
 * sandbox class loader. Living in org.robolectric.internal.bytecode lets it override the
 * package-private shouldIntercept.
 */
package org.robolectric.internal.bytecode;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import org.objectweb.asm.tree.MethodInsnNode;

/**
 * Robolectric's instrumentation configuration, with one change: the app's own classes that the decompiled code
 * declares in a kotlin.* package (kotlin.collections.y_2 = findChildViewById) are loaded by the sandbox like the
 * rest of the app, not from the test class path, so that the android.view.View they use is the sandbox's.
 */
public class AcquiringConfiguration extends InstrumentationConfiguration {
    private final InstrumentationConfiguration base;
    private final Set<String> acquired;

    public AcquiringConfiguration(InstrumentationConfiguration base, Set<String> acquired) {
        // The superclass is built from empty maps and sets. Its answers are used only when base is
        // null, and then the acquired set is not consulted.
        super(Collections.emptyMap(), Collections.emptySet(), Collections.emptyList(), Collections.emptySet(),
                Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), null);
        this.base = base;
        this.acquired = acquired;
    }

    @Override
    public boolean shouldAcquire(String name) {
        // A name is acquired if it is listed in acquired or base would acquire it. A class base
        // leaves to the test class path is still loaded by the sandbox when its name is listed.
        return base == null ? super.shouldAcquire(name) : acquired.contains(name) || base.shouldAcquire(name);
    }

    @Override
    public boolean shouldInstrument(ClassDetails classDetails) {
        // Instrumentation is still decided by base alone. A class added through acquired is loaded
        // by the sandbox but instrumented only if base would instrument it.
        return base == null ? super.shouldInstrument(classDetails) : base.shouldInstrument(classDetails);
    }

    @Override
    public boolean shouldAcquireResource(String name) {
        return base == null ? super.shouldAcquireResource(name) : base.shouldAcquireResource(name);
    }

    @Override
    public Set<MethodRef> methodsToIntercept() {
        return base == null ? super.methodsToIntercept() : base.methodsToIntercept();
    }

    @Override
    public Map<String, String> classNameTranslations() {
        return base == null ? super.classNameTranslations() : base.classNameTranslations();
    }

    @Override
    public String remapParamType(String desc) {
        return base == null ? super.remapParamType(desc) : base.remapParamType(desc);
    }

    @Override
    public String remapParams(String desc) {
        return base == null ? super.remapParams(desc) : base.remapParams(desc);
    }

    @Override
    public String mappedTypeName(String internalName) {
        return base == null ? super.mappedTypeName(internalName) : base.mappedTypeName(internalName);
    }

    @Override
    boolean shouldIntercept(MethodInsnNode targetMethod) {
        return base == null ? super.shouldIntercept(targetMethod) : base.shouldIntercept(targetMethod);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both follow base only, so they agree with each other; the acquired
        // set takes no part.
        return o instanceof AcquiringConfiguration && base.equals(((AcquiringConfiguration) o).base);
    }

    @Override
    public int hashCode() {
        return base == null ? super.hashCode() : base.hashCode();
    }
}
