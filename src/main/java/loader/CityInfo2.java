package loader;

import android.util.Log;

/**
 * Log of the native-library lookup in the app's APKs (AppHelper.findNativeLibrary).
 */
public final class CityInfo2 {
    public static void log(String format, Object... args) {
        Log.d("NativeLibLoader", String.format(java.util.Locale.US, format, args));
    }
}
