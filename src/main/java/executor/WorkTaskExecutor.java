package executor;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * WorkManager's background executor, also seen as a coroutine dispatcher (dispatcher) for the
 * jobs that track a work item's constraints.
 */
public final class WorkTaskExecutor implements Executor {
    public final Executor executor;
    public final CoroutineDispatcher dispatcher;

    public WorkTaskExecutor(Executor executor) {
        this.executor = executor;
        this.dispatcher = ExecutorsKt.from(executor);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
