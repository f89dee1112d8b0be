package m5;

/**
 * Shared state of the moon page's background work: who listens, the callback, the input, the result
 * and the owning screen. The moon page clears it when it is destroyed.
 */
public final class MoonTaskState {
    public Object listener;
    public Object callback;
    public Object data;
    public Object result;
    public Object owner;
}
