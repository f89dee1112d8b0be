package app.region;

/**
 * The countries whose cities get the Japan cards (volcano and earthquake, report, typhoon) from the
 * Japan Meteorological Agency's data: Japan alone.
 */
public enum RegionCodes {
    JP;

    /** The region of this ISO country code, or null when it has none. */
    public static RegionCodes find(String countryCode) {
        for (RegionCodes region : values()) {
            if (region.name().equalsIgnoreCase(countryCode)) {
                return region;
            }
        }
        return null;
    }
}
