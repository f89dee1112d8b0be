/*
 * Defines the four popup-menu entries, each pairing a menuId with the string resource used as its
 * title.
 */
package app.theme.picker;

import com.fenvaro.weather.R;

public final class MenuOption {
    public static final MenuOption APPLY;
    public static final MenuOption CANCEL;
    public static final MenuOption DELETE;
    public static final MenuOption DOWNLOAD;
    /**
     * menuId is returned as the item id by MenuAdapter and is switched on in
     * MenuItemClickListener.
     */
    public final int menuId;
    public final int titleRes;

    static {
        int i = R.string.fenvaro_download;
        DOWNLOAD = new MenuOption(1, i);
        CANCEL = new MenuOption(2, android.R.string.cancel);
        APPLY = new MenuOption(3, R.string.fenvaro_apply);
        DELETE = new MenuOption(4, R.string.fenvaro_delete);
    }

    public MenuOption(int i, int i2) {
        this.menuId = i;
        this.titleRes = i2;
    }
}
