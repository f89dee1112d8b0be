/*
 * Produces one of three values for a class descriptor, chosen by the kind fixed at construction.
 * Kind 0 builds the class's type from its type constructor, its parameters and its member scope,
 * kind 1 wraps the member scope, and any other kind wraps the class itself. The member scope is
 * read on each call, and a class recognised as an error gets an error type instead of a
 * constructed one.
 */
package descriptors.factory;

import java.util.List;

import errors.ErrorType;
import errors.ErrorTypes;

import functions.Provider;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

import lambdas.IndexedLambda;

import scopes.MemberScope;
import scopes.ScopeWrapper;

import typesystem.ClassTypeConstructor;
import typesystem.ResolvedType;
import typesystem.TypeAttributeSet;
import typesystem.TypeFactory;
import typesystem.TypeHelpers;

public final class LazyTypeProvider implements Provider {

    // 0: the owner's type, 1: a wrapper around its member scope, otherwise a wrapper around the owner.
    public final int kind;
    public final ClassMetadata owner;

    public LazyTypeProvider(ClassMetadata owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final ClassMetadata owner = this.owner;
        switch (kind) {
            case 0: {
                MemberScope memberScope = owner.memberScope();
                // The lambda gets this provider and index 3 and is handed to the type factory
                // together with the scope.
                IndexedLambda typeLambda = new IndexedLambda(this, 3);
                ErrorType placeholder = TypeHelpers.errorPlaceholder;
                ResolvedType type;
                if (ErrorTypes.isError(owner)) {
                    type = ErrorTypes.createErrorType(ErrorTypeKind.UNABLE_TO_SUBSTITUTE_TYPE, owner.toString());
                } else {
                    ClassTypeConstructor constructor = owner.getTypeConstructor();
                    if (constructor == null) {
                        TypeHelpers.reportNullArgument(12);
                        // After the missing constructor is reported, throw null raises a
                        // NullPointerException, so no type is built.
                        throw null;
                    }
                    if (memberScope == null) {
                        TypeHelpers.reportNullArgument(13);
                        // A null member scope is handled the same way as a null constructor: it is
                        // reported and the call aborts.
                        throw null;
                    }
                    // The constructor's parameter list is converted into the argument list that
                    // goes to the factory with the scope.
                    List list = TypeHelpers.toProjections(constructor.getParameters());
                    type = TypeFactory.createWithScope(TypeAttributeSet.EMPTY, constructor, list, false, memberScope, typeLambda);
                }
                return type;
            }
            case 1:
                return new ScopeWrapper(owner.memberScope());
            // Any kind other than 0 or 1, negatives included, lands here.
            default:
                return new OwnerWrapper(owner);
        }
    }
}
