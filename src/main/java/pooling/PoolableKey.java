package pooling;

/**
 * A pool key that can be handed back to its key pool once a map no longer needs it.
 */
public interface PoolableKey {
    void offer();
}
