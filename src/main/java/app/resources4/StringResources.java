/*
 * Holds named integer string identifiers as public static fields that are not final, with values
 * rising in declaration order.
 */
package app.resources4;

public final class StringResources {
    public static int jp_cancel = 2131888298;
    public static int jp_ok = 2131888299;
    public static int jp_weather_open_by_other_apps = 2131888300;
    /**
     * Values jump from 2131888300 to 2131888725 here, then stay consecutive to the end.
     */
    public static int weather_jp_other_info = 2131888725;
    public static int weather_jp_report = 2131888726;
    public static int weather_jp_typhoon = 2131888727;
    public static int weather_jp_volcano_earthquake = 2131888728;
    public static int weather_library_jp_city_list = 2131888729;
    public static int weather_library_jp_hot_city = 2131888730;
    public static int weather_library_moon_full = 2131888731;
    public static int weather_library_moon_new = 2131888732;

    private StringResources() {
    }
}
