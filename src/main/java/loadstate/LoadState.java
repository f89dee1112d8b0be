package loadstate;

/**
 * Keeps the last result a load delivered, so it can be read after the listener was told.
 */
public final class LoadState {
    public Object result;
}
