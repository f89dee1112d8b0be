/*
 * Java element contract for annotated declarations: it lists all annotations and resolves a single
 * one by its ClassId.
 */
package reflect.decl;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface AnnotatedDeclaration extends JavaElement {
    Collection getAnnotations();

    JavaAnnotation resolve(ClassId classId);
}
