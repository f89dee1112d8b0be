/*
 * Rethrows a captured task failure when run; FutureWaitTask posts it to a main-thread Handler so
 * the error is thrown there. All three kind branches behave the same, so kind only records which
 * caller posted it.
 */
package dc;

import java.util.concurrent.ExecutionException;

public final class RethrowTask implements Runnable {

    public final int kind;
    public final Throwable throwable;

    public RethrowTask(Throwable throwable, int kind) {
        this.kind = kind;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                Throwable ex = this.throwable;

                // Unwraps nested ExecutionExceptions down to the root cause, e.g.
                // ExecutionException(ExecutionException(IOException)) yields the IOException.
                while (ex instanceof ExecutionException) {
                    ex = ((ExecutionException) ex).getCause();
                }

                // A chain ending without a cause wraps the original throwable; a RuntimeException
                // is thrown unchanged; any other cause, checked exceptions and Errors included, is
                // wrapped in IllegalStateException because run cannot declare checked exceptions.
                if (ex == null) {
                    throw new IllegalStateException(this.throwable);
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw new IllegalStateException(ex);
                }
            }
            case 1 -> {
                Throwable ex = this.throwable;

                while (ex instanceof ExecutionException) {
                    ex = ((ExecutionException) ex).getCause();
                }

                if (ex == null) {
                    throw new IllegalStateException(this.throwable);
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw new IllegalStateException(ex);
                }
            }
            default -> {
                Throwable ex = this.throwable;

                while (ex instanceof ExecutionException) {
                    ex = ((ExecutionException) ex).getCause();
                }

                if (ex == null) {
                    throw new IllegalStateException(this.throwable);
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }
}
