package shared;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A disk-cache write lock for one key, with the number of threads that want it.
 */
public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
