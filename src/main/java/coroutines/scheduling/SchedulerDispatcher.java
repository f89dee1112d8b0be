package coroutines.scheduling;

import kotlin.coroutines.CoroutineContext;

import dispatchers.ExecutorDispatcher;

/**
 * scheduler has no initial value, so a subclass must set it before the first dispatch.
 * dispatchYield differs only in passing true and 2.
 */
public abstract class SchedulerDispatcher extends ExecutorDispatcher {
    public WorkerScheduler scheduler;

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        WorkerScheduler.dispatchDefault(this.scheduler, runnable, false, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        WorkerScheduler.dispatchDefault(this.scheduler, runnable, true, 2);
    }
}
