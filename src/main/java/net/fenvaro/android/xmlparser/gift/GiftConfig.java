package net.fenvaro.android.xmlparser.gift;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Texts of the promoted apps: a promoted app's title or description may be a key into a map of
 * texts the app bundles for the user's language; otherwise the text of the list is shown.
 */
public final class GiftConfig {
    private static final HashMap<String, String> titles = new HashMap<>();
    private static final HashMap<String, String> descriptions = new HashMap<>();

    public static HashMap<String, String> getTitleMap(Context context) {
        return titles;
    }

    public static HashMap<String, String> getDescriptionMap(Context context) {
        return descriptions;
    }

    /** Shows the text the map holds for key, else the fallback text. */
    public static void setTitleText(TextView view, HashMap<String, String> map, String key, String fallback) {
        String text = map == null || key == null ? null : map.get(key);
        view.setText(TextUtils.isEmpty(text) ? fallback : text);
    }

    public static void setDescriptionText(TextView view, HashMap<String, String> map, String key, String fallback) {
        setTitleText(view, map, key, fallback);
    }
}
