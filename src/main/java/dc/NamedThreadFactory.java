/*
 * Creates named, non-daemon, normal-priority threads for thread pools. kind chooses one of three
 * name prefixes in the constructor and the log tag in newThread. Each factory numbers its threads
 * from 1 with an AtomicInteger, so concurrent calls still get distinct names.
 */
package dc;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.exec.TaskRunner;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger threadNumber;
    public final ThreadGroup group;
    public final String namePrefix;

    public NamedThreadFactory(int kind) {
        this.kind = kind;

        // Kind 0 and any unlisted value fall to default and get the WeatherUIApi prefix; only 1
        // and 2 get their own prefixes.
        switch (this.kind) {
            default -> {
                this.threadNumber = new AtomicInteger(1);
                SecurityManager securityManager = System.getSecurityManager();
                // The group is fixed when the factory is built: the security manager's group if
                // one is installed, otherwise the group of the thread constructing the factory.
                this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
                this.namePrefix = "WeatherUIApi-thread-";
            }
            case 1 -> {
                this.threadNumber = new AtomicInteger(1);
                SecurityManager securityManager = System.getSecurityManager();
                this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
                this.namePrefix = "WeatherDataApi-thread-";
            }
            case 2 -> {
                this.threadNumber = new AtomicInteger(1);
                SecurityManager securityManager = System.getSecurityManager();
                this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
                this.namePrefix = "WeatherRemoteApi-thread-";
            }
        }

    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.kind) {
            case 0 -> {
                String prefix = this.namePrefix;
                // Stack size 0 lets the runtime pick its default; the number rises per thread,
                // e.g. the first two threads of kind 0 are WeatherUIApi-thread-1 and
                // WeatherUIApi-thread-2.
                Thread thread = new Thread(this.group, r, prefix + this.threadNumber.getAndIncrement(), 0L);
                // A new thread inherits daemon status and priority from the thread that creates
                // it, so both are reset here: daemon off and priority 5, which is
                // Thread.NORM_PRIORITY.
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }

                if (thread.getPriority() != 5) {
                    thread.setPriority(5);
                }

                Handler handler = AppExecutors.mainHandler;

                // Kind 0 logs under tag g, every other kind under tag a.
                Log.d("g", "newThread: "+thread.getName());
                return thread;
            }
            case 1 -> {
                String prefix = this.namePrefix;
                Thread thread = new Thread(this.group, r, prefix + this.threadNumber.getAndIncrement(), 0L);
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }

                if (thread.getPriority() != 5) {
                    thread.setPriority(5);
                }

                Handler handler = TaskRunner.mainHandler;

                Log.d("a", "newThread: "+thread.getName());
                return thread;
            }
            // Covers kind 2 and any other value; the name still uses the prefix chosen in the
            // constructor.
            default -> {
                String prefix = this.namePrefix;
                Thread thread = new Thread(this.group, r, prefix + this.threadNumber.getAndIncrement(), 0L);
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }

                if (thread.getPriority() != 5) {
                    thread.setPriority(5);
                }

                Handler handler = app.download2.AppExecutors.mainHandler;

                Log.d("a", "newThread: "+thread.getName());
                return thread;
            }
        }
    }
}
