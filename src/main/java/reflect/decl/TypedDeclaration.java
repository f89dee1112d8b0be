/*
 * Java element contract that exposes a declaration's type parameters as a list.
 */
package reflect.decl;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface TypedDeclaration extends JavaElement {
    ArrayList getTypeParameters();
}
