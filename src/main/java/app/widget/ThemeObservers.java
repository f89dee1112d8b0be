package app.widget;

import java.util.HashSet;

/**
 * Listeners told when the notification/widget theme changes; callers lock the set while using it.
 */
public final class ThemeObservers {
    public static final HashSet observers = new HashSet();
}
