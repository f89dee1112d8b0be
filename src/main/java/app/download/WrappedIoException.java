/*
 * Marks an IOException that came from reading the source stream, keeping it as the cause.
 */
package app.download;

import java.io.IOException;

public final class WrappedIoException extends IOException {
    public WrappedIoException(Throwable cause) {
        super(cause);
    }
}
