/*
 * Conscrypt helpers: b asks OkHttp's Conscrypt platform whether it is supported, and a compares
 * the library's version against 2.1.0.
 */
package ch;

import org.conscrypt.Conscrypt;

public abstract class f_2 {
    public static boolean b() {
        return okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported();
    }

    // True when the Conscrypt version is at least 2.1.0
    public static boolean a() {
        Conscrypt.Version version = Conscrypt.version();
        // For example 2.0.9 gives false, while 2.1.0, 2.3.1 and 3.0.0 all give true.
        if (version.major() == 2) {
            if (version.minor() != 1) {
                if (version.minor() > 1) {
                    return true;
                }
            } else if (version.patch() >= 0) {
                return true;
            }
        } else if (version.major() > 2) {
            return true;
        }
        return false;
    }
}
