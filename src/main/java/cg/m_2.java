/*
 * Coroutine dispatcher that hands every runnable straight to the shared default scheduler, tagging
 * each with the blocking task context; a single shared instance sits in c. A parallelism limit at
 * or above the scheduler's maximum pool size returns this dispatcher itself, and a smaller one
 * gets the base class's limited wrapper.
 */
package cg;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Dispatcher that sends every task to the shared scheduler DefaultScheduler, using the task context
 * TasksKt.BlockingContext.
 */
public final class m_2 extends CoroutineDispatcher {
    public static final m_2 c = new m_2();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
        TaskContext taskContext = TasksKt.BlockingContext;
        scheduler.dispatchWithContext$kotlinx_coroutines_core(runnable, taskContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
        TaskContext taskContext = TasksKt.BlockingContext;
        // Same as dispatch except that the last argument is true, which the scheduler takes as its
        // tail-dispatch flag.
        scheduler.dispatchWithContext$kotlinx_coroutines_core(runnable, taskContext, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // The scheduler already caps itself at this size, so a wrapper with such a limit would add
        // nothing.
        if (parallelism >= TasksKt.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }
}
