package settings;

import java.util.Locale;

/** The region the app serves: mainland China or the rest of the world. */
public abstract class RegionSettings {

    /** True unless the device is set to mainland China. */
    public static boolean isInternational() {
        return !"CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
