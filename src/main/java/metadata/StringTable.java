/*
 * Resolves integer indices to plain strings and qualified names, and reports whether an index is
 * local.
 */
package metadata;

public interface StringTable {
    String getQualifiedName(int index);

    String getString(int index);

    boolean isLocal(int index);
}
