package preload;

/**
 * Holds the moon page's preload cache, filled once the calendar is set up.
 */
public final class CacheHolder {
    public static final PreloadCache instance = new PreloadCache();

    private CacheHolder() {
    }
}
