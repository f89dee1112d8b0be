package glide.executor;

import dispatch.DispatchRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import threads.WorkerThread;

/**
 * Names threads "glide-<prefix>-thread-<n>" with n counting from 0 for each factory, so the first
 * is "glide-source-thread-0" for prefix "source".
 */
public final class GlideThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final boolean daemon;
    public final DefaultThreadFactory parentFactory;
    public final UncaughtThrowableStrategy uncaughtExceptionHandler;
    public final String threadNamePrefix;

    public GlideThreadFactory(DefaultThreadFactory defaultThreadFactory, String threadNamePrefix, boolean daemon) {
        UncaughtThrowableStrategy uncaughtThrowableStrategy = UncaughtThrowableStrategy.DEFAULT;
        this.parentFactory = defaultThreadFactory;
        this.threadNamePrefix = threadNamePrefix;
        this.uncaughtExceptionHandler = uncaughtThrowableStrategy;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The runnable is wrapped with this factory before it reaches the thread, so the wrapper,
        // not the bare task, is what runs.
        DispatchRunnable task = new DispatchRunnable(20, this, runnable);
        this.parentFactory.getClass();
        Thread thread = new WorkerThread(task);
        // getAndIncrement keeps names unique when several pool threads create threads at once.
        thread.setName("glide-" + this.threadNamePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
