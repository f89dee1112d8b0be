/*
 * Maps drawable names to integer identifiers through public static int fields declared in
 * character order of their names, with values rising in the same order. The fields are not final,
 * so callers read them at run time rather than inlining them, any code may overwrite them, and
 * none of them can appear as a switch case label.
 */
package app.resources4;

public final class DrawableRes {
    /**
     * Values are not contiguous: the next field's value is three higher than this one.
     */
    public static int ic_base_library_calendar_month_24 = 2131231116;
    public static int ic_base_shape_rect_popup_list_black = 2131231119;
    public static int ic_base_shape_rect_white_ffffff_r4 = 2131231120;
    public static int ic_base_shape_typhoon_dialog_btn_bg = 2131231121;
    public static int ic_base_shape_typhoon_dialog_page_bg = 2131231122;
    public static int ic_base_typhoon = 2131231124;
    public static int ic_base_typhoon_webp = 2131231125;
    public static int ic_baseline_photo_camera_24 = 2131231132;
    public static int ic_country_module_refresh_black = 2131231159;
    public static int ic_full_moon = 2131231206;
    public static int ic_full_moon_small = 2131231207;
    public static int ic_jp_earthquake = 2131231258;
    public static int ic_jp_himawari = 2131231259;
    public static int ic_jp_tide_height = 2131231260;
    public static int ic_jp_typhoon = 2131231261;
    public static int ic_jp_volcano = 2131231262;
    /**
     * From here through ic_library_wallpaper_moon_setting the values run without gaps, 2131231266
     * to 2131231286.
     */
    public static int ic_library_arrow_down = 2131231266;
    public static int ic_library_arrow_left = 2131231267;
    public static int ic_library_arrow_right = 2131231268;
    public static int ic_library_auto_rotate_btn = 2131231269;
    public static int ic_library_auto_rotate_btn_pressed = 2131231270;
    public static int ic_library_full_moon_bg_small = 2131231271;
    public static int ic_library_menu_more = 2131231272;
    public static int ic_library_moon_function_close = 2131231273;
    public static int ic_library_moon_function_open = 2131231274;
    public static int ic_library_moonrise = 2131231275;
    public static int ic_library_moonset = 2131231276;
    public static int ic_library_nav_back = 2131231277;
    public static int ic_library_nav_close = 2131231278;
    public static int ic_library_new_moon_btn = 2131231279;
    public static int ic_library_sun_icon = 2131231280;
    public static int ic_library_today_reset_btn = 2131231281;
    public static int ic_library_typhoon_notification_1 = 2131231282;
    public static int ic_library_typhoon_notification_2 = 2131231283;
    public static int ic_library_typhoon_notification_3 = 2131231284;
    public static int ic_library_typhoon_notification_4 = 2131231285;
    public static int ic_library_wallpaper_moon_setting = 2131231286;
    /**
     * The eight moon-phase fields hold consecutive values from 2131231294 to 2131231301.
     */
    public static int ic_moon_crescent_moon = 2131231294;
    public static int ic_moon_first_quarter_moon = 2131231295;
    public static int ic_moon_full_moon = 2131231296;
    public static int ic_moon_last_quarter_moon = 2131231297;
    public static int ic_moon_new_moon = 2131231298;
    public static int ic_moon_waning_gibbous = 2131231299;
    public static int ic_moon_waning_moon = 2131231300;
    public static int ic_moon_waxing_gibbous = 2131231301;

    /**
     * The empty private constructor leaves the class usable only through its static fields.
     */
    private DrawableRes() {
    }
}
