/*
 * Pairs a row label with an optional theme. The one-argument form leaves theme null, which the
 * adapter draws as a full-width title row.
 */
package app.theme.picker;

import app.widget.WidgetTheme;

public final class ThemeListItem {
    public final String title;
    public final WidgetTheme theme;

    public ThemeListItem(String str, WidgetTheme widgetTheme) {
        this.title = str;
        this.theme = widgetTheme;
    }

    public ThemeListItem(String str) {
        this.title = str;
        this.theme = null;
    }
}
