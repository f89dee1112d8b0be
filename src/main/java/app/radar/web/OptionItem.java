package app.radar.web;

/**
 * One radar choice of the OptionSheet: its id (the row matching the sheet's selectedId is
 * checked), its label, its local icon and the value saved under "_RadarWebView_radar" when chosen.
 */
public final class OptionItem {
    public final int id;
    public final String name;
    public final int iconRes;
    public final int value;

    public OptionItem(int id, String name, int iconRes, int value) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.value = value;
    }
}
