package app.helper;

/**
 * Switches of optional features; the app turns "enabled" off at start.
 */
public final class FeatureFlags {
    public static boolean enabled;
    /** When set, the weather list leaves out its video card. */
    public static boolean hideVideoCard;
}
