/*
 * Fixed 128-slot task queue: a fills the slot at producerIndex, b removes tasks in order by
 * advancing consumerIndex, and c takes the task out of a given slot when its blocking mode
 * matches. Both removal paths clear the slot, so b skips a slot that c has emptied, and a waits on
 * any slot not yet cleared.
 */
package cg;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.scheduling.Task;

/**
 * Single-producer ring buffer of tasks. Consumers claim slots by CAS on consumerIndex, and
 * blockingTasksInBuffer counts the queued tasks whose task mode is 1.
 */
public final class n_2 {
    public static final AtomicReferenceFieldUpdater b = AtomicReferenceFieldUpdater.newUpdater(n_2.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater c = AtomicIntegerFieldUpdater.newUpdater(n_2.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater d = AtomicIntegerFieldUpdater.newUpdater(n_2.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater e = AtomicIntegerFieldUpdater.newUpdater(n_2.class, "blockingTasksInBuffer");
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    // Ring buffer of 128 slots, indices are masked with 127
    public final AtomicReferenceArray a = new AtomicReferenceArray(128);

    public final Task a(Task task) {
        // The queue is full at 127 tasks, for example producer 200 and consumer 73; the task is
        // then handed back, while a null return means it was queued.
        if (c.get(this) - d.get(this) == 127) {
            return task;
        }
        if (task.taskContext.getTaskMode() == 1) {
            e.incrementAndGet(this);
        }
        int index = c.get(this) & 127;
        // A consumer may have claimed this index but not yet cleared the slot.
        while (this.a.get(index) != null) {
            Thread.yield();
        }
        this.a.lazySet(index, task);
        // The index is published after the slot is written, so a consumer that sees the new index
        // finds the task.
        c.incrementAndGet(this);
        return null;
    }

    public final Task b() {
        Task task;
        while (true) {
            int consumer = d.get(this);
            if (consumer - c.get(this) == 0) {
                return null;
            }
            int index = consumer & 127;
            // If the claimed slot is already empty because c took its task, the loop moves on and
            // claims the next index.
            if (d.compareAndSet(this, consumer, consumer + 1) && (task = (Task) this.a.getAndSet(index, null)) != null) {
                if (task.taskContext.getTaskMode() == 1) {
                    e.decrementAndGet(this);
                }
                return task;
            }
        }
    }

    public final Task c(int index, boolean blocking) {
        int slot = index & 127;
        Task task = (Task) this.a.get(slot);
        if (task == null || (task.taskContext.getTaskMode() == 1) != blocking) {
            return null;
        }
        do {
            if (this.a.compareAndSet(slot, task, null)) {
                if (blocking) {
                    e.decrementAndGet(this);
                }
                return task;
            }
        } while (this.a.get(slot) == task);
        return null;
    }
}
