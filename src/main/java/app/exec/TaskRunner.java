/*
 * Runs submitted tasks on a growable thread pool and queues a FutureWaitTask for each resulting
 * future on a single-thread executor, which runs those wrappers one at a time in submission order.
 * The pool starts with no threads. Each task is handed straight to an idle thread or to a new one,
 * and idle threads end after 60 seconds.
 */
package app.exec;

import android.os.Handler;
import android.os.Looper;

import dc.FutureWaitTask;
import dc.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunner {
    
    public final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    
    public final ThreadPoolExecutor pool;
    
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaskRunner() {
        // A SynchronousQueue holds nothing, so with the maximum pool size at Integer.MAX_VALUE a
        // busy pool grows a new thread rather than queueing the task.
        this.pool = new ThreadPoolExecutor(0, 2147483647, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(1));
    }

    public final void runTask(Runnable runnable) {
        Future future = pool.submit(runnable);
        Future futWrapper = future;
        Runnable delegate = new FutureWaitTask(1, futWrapper);
        serialExecutor.execute(delegate);
    }
}
