/*
 * Creates each pool thread as a plain WorkerThread around the given runnable, adding no name and
 * no wrapper.
 */
package glide.executor;

import java.util.concurrent.ThreadFactory;

import threads.WorkerThread;

public final class DefaultThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new WorkerThread(runnable);
    }
}
