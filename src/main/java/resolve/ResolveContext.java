package resolve;

/**
 * The context a name is resolved in.
 */
public interface ResolveContext {
}
