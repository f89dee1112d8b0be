package coroutines.scheduling;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * scheduler has no initial value, so a subclass must set it before the first dispatch.
 * dispatchYield differs only in passing true.
 */
public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    public CoroutineScheduler scheduler;

    @Override
    public Executor getExecutor() {
        return this.scheduler;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.scheduler.dispatch(runnable, TasksKt.NonBlockingContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        this.scheduler.dispatch(runnable, TasksKt.NonBlockingContext, true);
    }
}
