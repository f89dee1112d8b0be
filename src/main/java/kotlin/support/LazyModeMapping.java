package kotlin.support;

import kotlin.LazyThreadSafetyMode;

/**
 * Built once at class load; modes missing at runtime keep case 0.
 */
public abstract class LazyModeMapping {
    // Maps each lazy mode's ordinal to the case number used by switches over it.
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode;

    static {
        int[] modes = new int[LazyThreadSafetyMode.values().length];
        // Each lookup is guarded separately so one missing constant does not stop the others being
        // mapped.
        try {
            modes[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$LazyThreadSafetyMode = modes;
    }
}
