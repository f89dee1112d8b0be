/*
 * Base class for reflective invokers. It stores a member with its return type and the expected
 * parameter types, and checks the argument count and receiver before a subclass performs the
 * actual call. When declaringClass is given, the receiver's type is put in front of the member's
 * own parameters. As a result, getParameterTypes() and the count check both include it.
 */
package reflection;

import app.adrevenue.ObjectCollector;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class AbstractMemberInvoker implements MemberInvoker {

    public final Member member;
    public final Type returnType;
    public final Class declaringClass;
    public final List parameterTypes;

    public AbstractMemberInvoker(Member member, Type returnType, Class declaringClass, Type[] parameterTypes) {
        this.member = member;
        this.returnType = returnType;
        this.declaringClass = declaringClass;

        List list;
        // With no declaringClass, the expected arguments are just the member's parameters.
        if (declaringClass == null) {
            list = ArraysKt.toList(parameterTypes);
        } else {
            // The receiver type is added before the parameters. For example, a method on Foo that
            // takes one String yields [Foo, String], so two arguments are expected.
            ObjectCollector collector = new ObjectCollector(2);
            collector.add(declaringClass);
            collector.addAll(parameterTypes);
            ArrayList array = collector.items;
            list = CollectionsKt.listOf(array.toArray(new Type[array.size()]));

            if (list == null) {
                list = ArraysKt.toList(parameterTypes);
            }
        }
        this.parameterTypes = list;
    }

    @Override
    public final List getParameterTypes() {
        return parameterTypes;
    }

    @Override
    public final Member getMember() {
        return member;
    }

    /**
     * Only the argument count is checked; a count mismatch throws IllegalArgumentException. The
     * count includes the receiver whenever declaringClass was supplied.
     */
    public void invokeChecked(Object[] args) {
        if (parameterTypes.size() != args.length) {
            throw new IllegalArgumentException("Callable expects " + parameterTypes.size() + " arguments, but " + args.length + " were provided.");
        }
    }

    public final void checkInstance(Object instance) {
        // The instance is checked against the member's own declaring class, not the declaringClass
        // field. A null instance is always rejected.
        if (instance == null || !member.getDeclaringClass().isInstance(instance)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }

    @Override
    public final Type getReturnType() {
        return returnType;
    }
}
