package app.icon;

/**
 * One weather-icon style of the icon picker: its name, preview, id, download size label, and
 * whether its icons are on the device (state).
 */
public final class IconStyleItem {
    public final int nameRes;
    public final int iconRes;
    public final int styleId;
    public final String sizeLabel;
    public boolean state;

    public IconStyleItem(int nameRes, int iconRes, int styleId, String sizeLabel) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.styleId = styleId;
        this.sizeLabel = sizeLabel;
    }
}
