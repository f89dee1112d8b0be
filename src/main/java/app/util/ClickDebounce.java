package app.util;

import android.os.Build;

/**
 * Prevent repeated responses to clicks within a short period of time
 */
public abstract class ClickDebounce {
    /**
     * Time interval for preventing multiple clicks
     */
    public final static int debounceInterval;

    /**
     * Last click time
     */
    public static long lastClickTime;

    static {
        // Builds from API 26 (Android 8.0) on use a 500 ms window and older ones use 1000 ms; the
        // value is fixed once when the class loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            debounceInterval = 500;
        } else {
            debounceInterval = 1000;
        }
    }

    /**
     * Are you clicking too fast
     *
     * @return true : Fast clicked; false : Not clicked quickly
     */
    public static boolean isFastClick() {
        // Math.abs makes a clock that moved backwards count like one that moved forwards, so any
        // jump smaller than the interval is still treated as a fast click.
        long curClickTime = System.currentTimeMillis();
        // Control button click interval
        if (Math.abs(lastClickTime - curClickTime) < debounceInterval) {
            // A rejected click leaves lastClickTime alone, so the window keeps counting from the
            // last accepted click. Repeated taps therefore cannot push it forward.
            return true;
        } else {
            // Update the last click time
            lastClickTime = curClickTime;

            return false;
        }
    }
}
