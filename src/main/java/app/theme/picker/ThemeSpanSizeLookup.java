/*
 * Gives title rows, which have no theme, both columns of the two-span grid and gives theme rows
 * one column, reading the adapter's items by position.
 */
package app.theme.picker;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeAdapter adapter;

    public ThemeSpanSizeLookup(ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getSpanSize(int position) {
        return ((ThemeListItem) this.adapter.items.get(position)).theme == null ? 2 : 1;
    }
}
