/*
 * Hands out one fair ReentrantLock per absolute file path, so threads working on the same file
 * take turns. The map from path to lock is guarded by synchronizing on the map itself. Acquiring
 * the lock happens after that monitor is released. Neither method removes entries, so a path keeps
 * its lock once created.
 */
package app.download;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.weather_data.WeatherStats;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockManager {

    /**
     * Keys are absolute paths, not canonical ones, so "a/../b" and "b" get different locks.
     */
    public static final HashMap<String, ReentrantLock> locks = new HashMap<>();

    /**
     * 给文件加锁
     *
     * @param file 文件，每个文件有自己的锁
     */
    public static void lock(File file) {
        final String absolutePath = file.getAbsolutePath();
        final HashMap<String, ReentrantLock> locks = FileLockManager.locks;
        ReentrantLock lock;
        synchronized (locks) {
            lock = locks.get(absolutePath);
            if (lock == null) {
                // The fair flag makes waiting threads acquire in roughly arrival order instead of
                // letting a newcomer barge ahead.
                lock = new ReentrantLock(true);
                locks.put(absolutePath, lock);
            }
        }
        final WeatherApplication app = WeatherStats.application;
        // Blocking here outside the map monitor lets threads lock other files while this one
        // waits.
        lock.lock();
    }

    /**
     * 给文件解锁
     *
     * @param file 文件，每个文件有自己的锁
     */
    public static void unlock(File file) {
        final String absolutePath = file.getAbsolutePath();
        final HashMap<String, ReentrantLock> locks = FileLockManager.locks;
        ReentrantLock lock;
        synchronized (locks) {
            lock = locks.get(absolutePath);
        }
        // A path that was never locked is silently ignored. Otherwise the calling thread must hold
        // the lock, or ReentrantLock throws IllegalMonitorStateException.
        if (lock != null) {
            final WeatherApplication app = WeatherStats.application;
            lock.unlock();
        }
    }
}
