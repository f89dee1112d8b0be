package app.helper;

/**
 * Switches of optional features; the app turns "enabled" off at start.
 */
public final class FeatureFlags {
    public static boolean enabled;
}
