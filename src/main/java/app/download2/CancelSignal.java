/*
 * A Throwable with no message; because it is not an Exception, it passes through catch (Exception)
 * blocks.
 */
package app.download2;

public final class CancelSignal extends Throwable {
    public CancelSignal() {
    }
}
