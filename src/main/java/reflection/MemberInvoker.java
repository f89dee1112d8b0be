/*
 * Contract for reflective invocation. It exposes the member with its expected parameter types and
 * return type, and call() runs the member with an argument array, possibly throwing the reflection
 * exceptions it declares.
 */
package reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface MemberInvoker {
    Member getMember();

    List getParameterTypes();

    Type getReturnType();

    Object call(Object[] args)
            throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
