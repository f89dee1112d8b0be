package androidx.work.impl.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.storage.FileUtil;

/**
 * The app's kind-tagged holder (written under the name its callers use). Kind 3 is the weather
 * bundle a widget draws: d the CityData, f the daily forecasts, g the hourly forecasts and i the
 * alerts to show.
 */
public final class i_2 {
    public final int kind;
    public Object d;
    public Object f;
    public Object g;
    public Object i;

    public i_2(int kind) {
        this.kind = kind;
    }

    /**
     * A copy of the list from position from on; a null list gives an empty copy.
     */
    public static ArrayList f(List list, int from) {
        ArrayList copy = new ArrayList();
        if (list != null) {
            for (int index = Math.max(0, from); index < list.size(); index++) {
                copy.add(list.get(index));
            }
        }
        return copy;
    }

    /**
     * Whether the icons of a weather-icon style are on the device: style 0 is built in, the others
     * are there once their zip has been unpacked into the style's "unzip" folder.
     */
    public static boolean h(int styleId) {
        if (styleId == 0) {
            return true;
        }
        String[] files = new File(FileUtil.getStylePath(styleId) + "/unzip/").list();
        return files != null && files.length > 0;
    }
}
