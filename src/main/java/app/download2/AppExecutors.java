/*
 * Shared execution contexts: a static handler that posts to the main looper, a single-thread
 * executor for serial work, and a pool of threads created on demand.
 */
package app.download2;

import android.os.Handler;
import android.os.Looper;

import dc.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutors {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * The pool keeps no core threads and its SynchronousQueue holds no tasks. So each task that
     * finds no idle thread starts a new one, with no upper limit, and a thread idle for 60 seconds
     * exits.
     */
    public final ThreadPoolExecutor workerPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(2));
}
