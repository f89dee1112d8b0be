/*
 * Holds one list item's name, size, visibility and selection as fixed values, plus an enabled flag
 * that can change and may be null.
 */
package app.settings;

public final class ItemState {

    public final String name;
    public final int size;
    public final boolean visible;
    public final boolean selected;

    public Boolean enabled;

    public ItemState(String name, int size, boolean visible, boolean selected) {
        this.name = name;
        this.size = size;
        this.visible  = visible;
        this.selected = selected;
    }
}
