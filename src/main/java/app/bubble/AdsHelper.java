package app.bubble;

import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Properties;

public abstract class AdsHelper {
    public static Boolean enabledFlag;
    public static final Properties properties = new Properties();

    /**
     * Truncates value in dp (unit 1) converted to pixels to an int; TooltipView uses it for curve offsets.
     */
    public static int resolveInt(int value) {
        return (int) TypedValue.applyDimension(1, value, Resources.getSystem().getDisplayMetrics());
    }
}
