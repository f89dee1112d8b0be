/*
 * Maps layout names to integer identifiers through public static int fields listed in character
 * order of their names, with values rising in the same order. The fields are not final, so any
 * code may reassign them and they are not constant expressions.
 */
package app.resources4;

public final class LayoutIds {
    public static int base_cp_activity_library_sun_info = 2131493004;
    public static int base_cp_activity_moon_phase = 2131493005;
    public static int base_cp_comon_weather_video = 2131493006;
    public static int base_cp_dialog_typhoon_info = 2131493007;
    /**
     * Values jump by three here, from 2131493007 to 2131493010, so a position cannot be computed
     * from the first value.
     */
    public static int base_cp_fragment_other = 2131493010;
    public static int base_cp_fragment_report = 2131493011;
    public static int base_cp_fragment_sun_info = 2131493012;
    public static int base_cp_fragment_typhoon = 2131493013;
    public static int base_cp_fragment_volcano_eq = 2131493014;
    /**
     * The item layouts from here to base_cp_item_weather_volcano_eq_list hold consecutive values
     * 2131493015 to 2131493023.
     */
    public static int base_cp_item_moon_7_day_list = 2131493015;
    public static int base_cp_item_moon_calendar_page_layout = 2131493016;
    public static int base_cp_item_moon_day_list = 2131493017;
    public static int base_cp_item_moon_info_list = 2131493018;
    public static int base_cp_item_moon_week_title = 2131493019;
    public static int base_cp_item_select_time_list = 2131493020;
    public static int base_cp_item_typhoon_info_list = 2131493021;
    public static int base_cp_item_weather_release_list = 2131493022;
    public static int base_cp_item_weather_volcano_eq_list = 2131493023;
    public static int base_cp_jp_city_select_item = 2131493024;
    public static int base_cp_moon_calendar_layout = 2131493025;
    public static int base_cp_other_country_typhoon_layout = 2131493026;
    public static int base_cp_other_weather_info_card = 2131493027;
    public static int base_cp_other_weather_info_page = 2131493028;
    public static int base_cp_typhoon_card = 2131493029;
    public static int base_cp_typhoon_page = 2131493030;
    public static int base_cp_weather_photograph_card = 2131493031;
    public static int base_cp_weather_photograph_card_style2 = 2131493032;
    public static int base_cp_weather_release_card = 2131493033;
    public static int base_cp_weather_release_page = 2131493034;
    public static int base_cp_weather_volcano_card = 2131493035;
    public static int base_cp_weather_volcano_page = 2131493036;
    /**
     * custom_view_moon_phase sorts after every base_cp_ name, and its value, 2131493062, is far
     * above the rest.
     */
    public static int custom_view_moon_phase = 2131493062;

    private LayoutIds() {
    }
}
