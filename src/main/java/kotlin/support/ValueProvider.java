/*
 * Interface for anything that hands back a value, typed as Object, on request.
 */
package kotlin.support;

public interface ValueProvider {
    Object getValue();
}
