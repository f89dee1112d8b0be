/*
 * Builds named worker threads for a Glide executor. Each runnable is first wrapped in a
 * TaskRunnable that also receives this factory. The wrapped task then runs on a new WorkerThread
 * whose name carries the prefix and a per-factory counter. The parent factory is kept, but the
 * thread is created here directly rather than through it. The uncaught-throwable strategy is
 * always Glide's DEFAULT, whatever the caller passes.
 */
package glide.executor;

import app.task2.TaskRunnable;

import com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import threads.WorkerThread;

public final class GlideThreadFactory implements ThreadFactory {
    /**
     * Shared by concurrent newThread calls, so getAndIncrement gives each thread a distinct
     * number, starting at 0.
     */
    public final AtomicInteger threadCount = new AtomicInteger();
    public final boolean preventNetworkOperations;
    public final DefaultThreadFactory parentFactory;
    public final UncaughtThrowableStrategy uncaughtExceptionHandler;
    public final String threadNamePrefix;

    public GlideThreadFactory(DefaultThreadFactory defaultThreadFactory, String threadNamePrefix, boolean preventNetworkOperations) {
        UncaughtThrowableStrategy uncaughtThrowableStrategy = UncaughtThrowableStrategy.DEFAULT;
        this.parentFactory = defaultThreadFactory;
        this.threadNamePrefix = threadNamePrefix;
        this.uncaughtExceptionHandler = uncaughtThrowableStrategy;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskRunnable task = new TaskRunnable(20, this, runnable);
        this.parentFactory.getClass();
        Thread thread = new WorkerThread(task);
        // Example: with prefix "source", the first call names the thread glide-source-thread-0 and
        // the next call names it glide-source-thread-1.
        thread.setName("glide-" + this.threadNamePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
