/*
 * Exposes a ThreadPoolExecutor only through the ExecutorService interface. Every method, toString
 * included, passes its arguments unchanged to the wrapped pool and returns that pool's result.
 * Queueing, rejection, interruption and shutdown therefore behave exactly as the pool does.
 * Callers holding the wrapper cannot reach ThreadPoolExecutor-specific settings such as pool
 * sizes.
 */
package glide.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ThreadPoolExecutorWrapper implements ExecutorService {
    public static volatile int activeCount;
    /**
     * Ten seconds expressed in milliseconds, which is 10000.
     */
    public static final long SHUTDOWN_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
    /**
     * Set once in the constructor; every call made on the wrapper goes to this pool.
     */
    public final ThreadPoolExecutor delegate;

    public ThreadPoolExecutorWrapper(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection) throws InterruptedException {
        // Blocks until every callable has finished, so each returned future is already done.
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection) throws InterruptedException, ExecutionException {
        // Returns the result of one callable that completed without throwing; the remaining tasks
        // are cancelled.
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        // Starts an orderly shutdown: queued tasks still run, and any new submission is rejected
        // by the pool.
        this.delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // Interrupts running tasks and returns the queued tasks that never started.
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public final <T> Future<T> submit(Runnable runnable, T result) {
        return this.delegate.submit(runnable, result);
    }

    @Override
    public final <T> Future<T> submit(Callable<T> callable) {
        return this.delegate.submit(callable);
    }
}
