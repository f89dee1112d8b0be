package release;

/**
 * Something that holds loaded resources and can drop them all at once.
 */
public interface Releasable {
    void release();
}
