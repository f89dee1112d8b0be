/*
 * Orders declaration descriptors by their fully qualified names as strings, leaving the comparison
 * itself to TypedItem.compareNullable.
 */
package app.meta;

import app.airquality.TypedItem;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

import java.util.Comparator;

public final class DescriptorComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be DeclarationDescriptor instances, or the casts throw
        // ClassCastException.
        return TypedItem.compareNullable((Comparable) DescriptorUtils.getFqName((DeclarationDescriptor) o1).asString(), (Comparable) DescriptorUtils.getFqName((DeclarationDescriptor) o2).asString());
    }
}
