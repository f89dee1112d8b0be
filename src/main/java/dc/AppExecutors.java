/*
 * Runs tasks on an unbounded pool while a single-thread executor waits on each one, so a task's
 * failure is posted to mainHandler and rethrown on the main thread.
 */
package dc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutors {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public final ThreadPoolExecutor threadPool;


    public final void runTask(Runnable runnable) {
        Future future = this.threadPool.submit(runnable);
        this.ioExecutor.execute(new FutureWaitTask(0, future));
    }


    public AppExecutors() {
        // Core size 0 with a SynchronousQueue means nothing is queued: each submit reuses an idle
        // thread or starts one from NamedThreadFactory kind 0, and idle threads end after 60
        // seconds.
        this.threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(0));
    }
}
