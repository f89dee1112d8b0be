package app.task2;

import java.util.ArrayDeque;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A dispatcher that runs its tasks one at a time, in order, on another dispatcher: the first task
 * queued starts a worker (TaskRunnable kind 0) there, which takes the next task with
 * {@link #nextTask()} until the queue is empty.
 */
public final class SerialDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public SerialDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        synchronized (queue) {
            if (running) {
                queue.add(block);
                return;
            }
            running = true;
        }
        dispatcher.dispatch(this, new TaskRunnable(0, this, block));
    }

    /** The next queued task, or null when the queue is empty (the worker then stops). */
    public Runnable nextTask() {
        synchronized (queue) {
            Runnable next = queue.poll();
            if (next == null) {
                running = false;
            }
            return next;
        }
    }
}
