/*
 * Holds one shared single-thread executor that runs submitted tasks one at a time, in order.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppExecutors {
    public final static ExecutorService executor = Executors.newSingleThreadExecutor();
}
