/*
 * Wraps a reflected Field and a flag for boxed types, passing both to its superclass, and marks
 * the result as a MemberAccessor.
 */
package reflection;

import java.lang.reflect.Field;

public final class FieldAccessor extends DataConstants implements MemberAccessor {
    public FieldAccessor(Field field, boolean useBoxedTypes) {
        super(field, useBoxedTypes);
    }
}
