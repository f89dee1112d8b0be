package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.work.tasks.DispatchTask;

/**
 * A serial executor: runs the tasks given to it one after another, in order, on the executor it
 * wraps. Each task is run by DispatchTask kind 1, which calls a() when the task ends so that the
 * next one starts.
 */
public final class m0_2 implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;
    /** The lock a() runs under (this executor itself), for callers that end a task. */
    public final Object g = this;

    public m0_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new DispatchTask(1, this, command));
        if (active == null) {
            a();
        }
    }

    /** Starts the next queued task, if any. */
    public synchronized void a() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
