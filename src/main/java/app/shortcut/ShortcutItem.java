package app.shortcut;

/**
 * One dynamic launcher shortcut of the main screen: the number the shortcut intent carries as
 * "shortcut_id", its icon, its shortcut id and its label.
 */
public final class ShortcutItem {
    public final int shortcutId;
    public final int iconRes;
    public final String id;
    public final String label;

    public ShortcutItem(int shortcutId, int iconRes, String id, String label) {
        this.shortcutId = shortcutId;
        this.iconRes = iconRes;
        this.id = id;
        this.label = label;
    }
}
