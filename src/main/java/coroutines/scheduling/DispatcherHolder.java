/*
 * A class whose only member is an eagerly created singleton instance.
 */
package coroutines.scheduling;

public final class DispatcherHolder {
    public static final DispatcherHolder INSTANCE = new DispatcherHolder();
}
