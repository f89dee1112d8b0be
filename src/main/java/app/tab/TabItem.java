package app.tab;

/**
 * One day tab of the hourly detail screen: its label ("today" or the date), its place among the
 * tabs, and the index of the first hour of that day in the hourly list (a tap scrolls there).
 */
public final class TabItem {
    public final String text;
    public final int tabIndex;
    public final int index;

    public TabItem(String text, int tabIndex, int index) {
        this.text = text;
        this.tabIndex = tabIndex;
        this.index = index;
    }
}
