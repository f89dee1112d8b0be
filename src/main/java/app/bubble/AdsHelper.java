package app.bubble;

import java.util.Properties;

public abstract class AdsHelper {
    public static Boolean enabledFlag;
    public static final Properties properties = new Properties();

    /**
     * Truncates the result of a_2.c(1, value) to an int; TooltipView uses it for curve offsets.
     */
    public static int resolveInt(int value) {
        return (int) com.google.android.gms.internal.ads.a_2.c(1, value);
    }
}
