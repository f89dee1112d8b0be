/*
 * Holds one int per theme, each field named after a theme name that WidgetTheme uses, and
 * WidgetTheme copies each value into a theme's themeId in its static initializer. The fields are
 * public and not final, so they can be reassigned, but a theme already built keeps the value it
 * copied.
 */
package app.widget;

public final class WidgetLayoutIds {
    /**
     * Private, so the class serves only as a holder of static values.
     */
    private WidgetLayoutIds() {
    }

    public static int wrv_auto_transparent = 0x7f0f00ed;
    public static int wrv_auto_background = 0x7f0f00ec;
    public static int wrv_5x2_colorful_calendar_1 = 0x7f0f00da;
    public static int wrv_5x2_metal = 0x7f0f00e2;
    public static int wrv_5x2_notebook = 0x7f0f00e4;
    public static int wrv_5x2_illustration2 = 0x7f0f00e1;
    public static int wrv_5x2_tech2 = 0x7f0f00e9;
    public static int wrv_5x2_25d = 0x7f0f00d8;
    public static int wrv_5x2_colorful_calendar_2 = 0x7f0f00db;
    public static int wrv_5x2_colorful_calendar_3 = 0x7f0f00dc;
    public static int wrv_5x2_summer = 0x7f0f00e7;
    public static int wrv_5x2_flat_landscape = 0x7f0f00de;
    public static int wrv_5x2_cute_3d = 0x7f0f00dd;
    public static int wrv_5x2_warm_cabin = 0x7f0f00eb;
    public static int wrv_5x2_green_city = 0x7f0f00df;
    public static int wrv_5x2_tech = 0x7f0f00e8;
    public static int wrv_5x2_illustration = 0x7f0f00e0;
    public static int wrv_5x2_wafu = 0x7f0f00ea;
    public static int wrv_5x2_black_calendar = 0x7f0f00d9;
    public static int wrv_5x2_stamp = 0x7f0f00e6;
    public static int wrv_5x2_nature = 0x7f0f00e3;
    public static int wrv_5x2_realistic = 0x7f0f00e5;
    /**
     * The four notification fields feed the type -1 themes, and the two auto fields above feed the
     * type 1 themes.
     */
    public static int wrv_notification_background_daily = 0x7f0f00ee;
    public static int wrv_notification_background_hourly = 0x7f0f00ef;
    public static int wrv_notification_system_daily = 0x7f0f00f0;
    public static int wrv_notification_system_hourly = 0x7f0f00f1;
}
