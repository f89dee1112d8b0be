package reflect.decl;

import annotations.Annotation;

import java.util.Collection;

import names.ClassId;

/**
 * Declaration whose annotations can be listed or looked up by ClassId.
 */
public interface AnnotatedDeclaration extends Declaration {
    Collection getAnnotations();

    Annotation resolve(ClassId classId);
}
