/*
 * Maps view identifier names to integer values through public static int fields, ordered by name
 * in character order with values rising in step. Names share prefixes such as day_, div_, iv_, tv_
 * and view_. Some runs of related names hold consecutive values while others leave gaps. The
 * fields are not final, so readers see whatever value is currently stored and the fields cannot be
 * used as switch case labels.
 */
package app.resources4;

public final class IdRes {
    /**
     * day_1 to day_7 take seven consecutive values, 2131296751 through 2131296757, in the same
     * order as their numeric suffixes.
     */
    public static int day_1 = 2131296751;
    public static int day_2 = 2131296752;
    public static int day_3 = 2131296753;
    public static int day_4 = 2131296754;
    public static int day_5 = 2131296755;
    public static int day_6 = 2131296756;
    public static int day_7 = 2131296757;
    public static int div_ad = 2131296781;
    public static int div_ad_layout = 2131296782;
    public static int div_calendar = 2131296790;
    public static int div_content = 2131296806;
    public static int div_detail_root = 2131296812;
    public static int div_function_layout = 2131296815;
    public static int div_gold_layout = 2131296816;
    public static int div_goto_detail = 2131296817;
    public static int div_moon = 2131296823;
    public static int div_moonset_time_layout = 2131296824;
    public static int div_typhoon_root = 2131296842;
    public static int div_weblayout_parent = 2131296844;
    public static int div_weblayout_root = 2131296845;
    public static int div_webview_root = 2131296846;
    public static int ic_reset = 2131296941;
    public static int include_info_layout = 2131296956;
    public static int iv_auto_scroll = 2131297003;
    public static int iv_back = 2131297004;
    /**
     * Each base line and its _2 variant are adjacent values: 2131297006 and 2131297007 here,
     * 2131297037 and 2131297038 for the gold pair.
     */
    public static int iv_blue_time_line = 2131297006;
    public static int iv_blue_time_line_2 = 2131297007;
    public static int iv_caledar_select = 2131297011;
    public static int iv_camera = 2131297012;
    public static int iv_close = 2131297017;
    public static int iv_gold_time_line = 2131297037;
    public static int iv_gold_time_line_2 = 2131297038;
    public static int iv_himawari = 2131297042;
    public static int iv_jp_earth_quake = 2131297047;
    public static int iv_menu_more = 2131297058;
    public static int iv_moon = 2131297060;
    public static int iv_moon_fun_list = 2131297061;
    public static int iv_next_full_moon = 2131297066;
    public static int iv_next_new_moon = 2131297067;
    public static int iv_refresh = 2131297078;
    public static int iv_tide_height = 2131297088;
    public static int iv_typhoon = 2131297091;
    public static int iv_volcano = 2131297096;
    public static int ll_ads = 2131297146;
    public static int ll_list = 2131297161;
    /**
     * The three loading_ fields are consecutive, 2131297185 to 2131297187, while progress_bar sits
     * well apart from them.
     */
    public static int loading_detail_progress = 2131297185;
    public static int loading_list_progress = 2131297186;
    public static int loading_progress = 2131297187;
    public static int progress_bar = 2131297338;
    public static int rv_list = 2131297411;
    public static int rv_moon_info = 2131297413;
    public static int rv_week_list = 2131297420;
    public static int space_1 = 2131297494;
    public static int space_2 = 2131297495;
    /**
     * sunMovePathView breaks the lowercase-with-underscores pattern of its neighbours but still
     * sits in character order after starts_twink_view.
     */
    public static int starts_twink_view = 2131297521;
    public static int sunMovePathView = 2131297530;
    public static int title_bar = 2131297584;
    /**
     * tv_Civil_time comes first among the tv_ fields because an uppercase letter sorts before
     * lowercase ones, and its value is likewise the lowest of the group.
     */
    public static int tv_Civil_time = 2131297607;
    public static int tv_blue_time = 2131297619;
    /**
     * The evening, evening tips, morning and morning tips fields follow tv_blue_time at
     * consecutive values 2131297620 to 2131297623; the gold set at 2131297688 to 2131297691 has
     * the same shape.
     */
    public static int tv_blue_time_evening = 2131297620;
    public static int tv_blue_time_evening_tips = 2131297621;
    public static int tv_blue_time_morning = 2131297622;
    public static int tv_blue_time_morning_tips = 2131297623;
    public static int tv_camera_subtitle = 2131297627;
    public static int tv_camera_title = 2131297628;
    public static int tv_cur_time = 2131297646;
    public static int tv_data_come_from = 2131297649;
    public static int tv_date = 2131297654;
    /**
     * tv_date_month and tv_date_year differ by three, so neither value can be derived from the
     * other by adding one.
     */
    public static int tv_date_month = 2131297655;
    public static int tv_date_year = 2131297658;
    public static int tv_day = 2131297659;
    public static int tv_description = 2131297666;
    public static int tv_go_to_detail = 2131297685;
    public static int tv_gold_desc = 2131297686;
    public static int tv_gold_time = 2131297687;
    public static int tv_gold_time_evening = 2131297688;
    public static int tv_gold_time_evening_tips = 2131297689;
    public static int tv_gold_time_morning = 2131297690;
    public static int tv_gold_time_morning_tips = 2131297691;
    public static int tv_gold_title = 2131297692;
    public static int tv_moon_phase = 2131297717;
    public static int tv_moon_rise = 2131297718;
    public static int tv_moon_set = 2131297719;
    public static int tv_name = 2131297721;
    public static int tv_num = 2131297728;
    public static int tv_status = 2131297761;
    public static int tv_sunrise_time = 2131297765;
    public static int tv_sunrise_title = 2131297766;
    public static int tv_sunset_time = 2131297767;
    public static int tv_sunset_title = 2131297768;
    public static int tv_time = 2131297785;
    public static int tv_title = 2131297795;
    public static int tv_title_blue_time = 2131297797;
    public static int tv_title_gold_time = 2131297799;
    public static int tv_twilight_time = 2131297805;
    public static int tv_typhoon_name = 2131297806;
    public static int tv_value = 2131297812;
    public static int tv_week = 2131297823;
    public static int view_foreground = 2131297851;
    public static int view_line = 2131297855;
    public static int view_menu_more_holder = 2131297857;
    public static int view_moon_black = 2131297858;
    public static int viewpage_date_select = 2131297872;
    public static int weather_view_video = 2131297877;

    /**
     * No instances can be created; callers read the static fields directly.
     */
    private IdRes() {
    }
}
