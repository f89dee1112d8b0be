/*
 * Pairs a FunctionClassKind with an int arity, both final. Its equals, hashCode and toString all
 * come from those two fields, so equal pairs hash alike and instances can serve as map keys or set
 * members.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind;

public final class KindWithArity {
    public final FunctionClassKind kind;
    public final int arity;

    public KindWithArity(FunctionClassKind kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    public String toString() {
        return "KindWithArity(kind=" + kind + ", arity=" + arity + ')';
    }

    public int hashCode() {
        // Example: a kind whose hashCode is 100, with arity 2, gives 100 * 31 + 2 = 3102, because
        // Integer.hashCode returns the int itself.
        return kind.hashCode() * 31 + Integer.hashCode(arity);
    }

    public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof KindWithArity) {
               var otherKind = (KindWithArity)other;
               if (this.kind == otherKind.kind && this.arity == otherKind.arity) {
                  return true;
               } else {
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return true;
         }
    }
}
