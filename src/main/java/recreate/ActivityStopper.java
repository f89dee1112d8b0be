package recreate;

import android.app.Activity;
import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The hidden ActivityThread members that stopping an activity being recreated needs (looked up
 * once by reflection; each is null where the platform lacks it).
 */
public final class ActivityStopper {
    /** ActivityThread.performStopActivity(IBinder, boolean, String) (API 24 and later). */
    public static final Method stopMethodWithReason;
    /** ActivityThread.performStopActivity(IBinder, boolean) (older platforms). */
    public static final Method stopMethod;
    /** Activity.mMainThread and Activity.mToken. */
    public static final Field mainThreadField;
    public static final Field tokenField;

    static {
        Class<?> threadClass = null;
        try {
            threadClass = Class.forName("android.app.ActivityThread");
        } catch (Throwable ignore) {
        }
        stopMethodWithReason = method(threadClass, IBinder.class, boolean.class, String.class);
        stopMethod = method(threadClass, IBinder.class, boolean.class);
        mainThreadField = field("mMainThread");
        tokenField = field("mToken");
    }

    private ActivityStopper() {
    }

    private static Method method(Class<?> threadClass, Class<?>... types) {
        if (threadClass == null) {
            return null;
        }
        try {
            Method m = threadClass.getDeclaredMethod("performStopActivity", types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }
}
