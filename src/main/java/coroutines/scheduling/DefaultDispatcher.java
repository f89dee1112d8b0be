package coroutines.scheduling;

import app.task2.ParallelismChecks;

import dispatchers.BaseDispatcher;

/**
 * Shared default dispatcher. Its scheduler is built once, from DataConstants, when the class
 * loads.
 */
public final class DefaultDispatcher extends SchedulerDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        int corePoolSize = DataConstants.corePoolSize;
        int maxPoolSize = DataConstants.maxPoolSize;
        long keepAliveTime = DataConstants.keepAliveTime;
        String schedulerName = DataConstants.schedulerName;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.scheduler = new WorkerScheduler(corePoolSize, maxPoolSize, schedulerName, keepAliveTime);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final BaseDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        // A limit at or above the core pool size narrows nothing. With a core pool of 8, requests
        // for 8 or 16 return this, while 4 gets a limited view.
        return parallelism >= DataConstants.corePoolSize ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public final void close() {
        // The shared instance can never be closed.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }
}
