package reflect.decl;

import java.util.ArrayList;

/**
 * Declaration that carries type parameters.
 */
public interface TypedDeclaration extends Declaration {
    ArrayList getTypeParameters();
}
