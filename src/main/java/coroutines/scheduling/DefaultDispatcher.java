/*
 * Provides the single default coroutine dispatcher on top of SchedulerDispatcher. It reports
 * itself as Dispatchers.Default, returns itself for large parallelism limits, and refuses to be
 * closed.
 */
package coroutines.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Shared default dispatcher. Its scheduler is built once, from the TasksKt constants, when the class
 * loads.
 */
public final class DefaultDispatcher extends SchedulerDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        int corePoolSize = TasksKt.CORE_POOL_SIZE;
        int maxPoolSize = TasksKt.MAX_POOL_SIZE;
        long keepAliveTime = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
        String schedulerName = TasksKt.DEFAULT_SCHEDULER_NAME;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        // The scheduler is assigned before INSTANCE is published, so no caller can see the
        // instance while its scheduler is still null.
        defaultDispatcher.scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, keepAliveTime, schedulerName);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // Any limit at or above the core pool size returns this dispatcher unchanged; smaller
        // limits get a limited view from super. If the core pool size were 8, a limit of 8 or 16
        // would give this, and 4 would delegate.
        return parallelism >= TasksKt.CORE_POOL_SIZE ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public final void close() {
        // Always throws, because the shared default dispatcher must stay usable.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }
}
