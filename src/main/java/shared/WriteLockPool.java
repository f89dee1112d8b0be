package shared;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Spare write locks for reuse; callers keep at most 10 and lock on {@link #pool}.
 */
public final class WriteLockPool {
    public final Queue<WriteLock> pool = new ArrayDeque<>();

    public WriteLockPool(int unused) {
    }

    public WriteLock obtain() {
        WriteLock lock;
        synchronized (pool) {
            lock = pool.poll();
        }
        return lock != null ? lock : new WriteLock();
    }
}
