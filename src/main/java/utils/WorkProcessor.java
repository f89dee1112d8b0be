package utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The work items that are running, each under its work spec id; lock guards them.
 */
public final class WorkProcessor {
    public final Object lock = new Object();
    private final Map<String, WorkRunner> running = new HashMap<>();

    /** Registers a running item. */
    public void add(WorkRunner runner) {
        synchronized (lock) {
            running.put(runner.workSpec.id, runner);
        }
    }

    /** Forgets an item that ended. */
    public void remove(String workSpecId) {
        synchronized (lock) {
            running.remove(workSpecId);
        }
    }

    /** The running item of this work spec id, or null. Callers hold lock. */
    public WorkRunner getWorkRunner(String workSpecId) {
        return running.get(workSpecId);
    }
}
