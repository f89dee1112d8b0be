package cg;

import kotlin.coroutines.CoroutineContext;

import xf.x_2;

/**
 * Dispatcher that sends every task to the shared scheduler at e.d, using the task context l_2.h.
 */
public final class m_2 extends x_2 {
    public static final m_2 c = new m_2();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        h_2 scheduler = e.d;
        j_2 taskContext = l_2.h;
        // The false flag marks a normal dispatch; dispatchYield passes true for the same call.
        scheduler.c.c(runnable, taskContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        h_2 scheduler = e.d;
        j_2 taskContext = l_2.h;
        scheduler.c.c(runnable, taskContext, true);
    }

    @Override
    public final x_2 limitedParallelism(int parallelism) {
        ag.a_2.b(parallelism);
        if (parallelism >= l_2.d) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }
}
