package videocache;

import android.os.Bundle;

/**
 * The shared arguments of the country weather video screen; CountryCaltaRaActivity clears them when
 * it is destroyed so a later screen does not reuse that country's data.
 */
public final class CountryVideoCache {
    public static Bundle countryVideoArgs;
}
