/*
 * Exposes integer identifiers for layouts as public static int fields, read as LayoutIds.name on a
 * class that cannot be instantiated. Names are listed in alphabetical order and values rise in
 * that same order, mostly by one from entry to entry, so a name's neighbours show where its value
 * sits. Nothing here computes or checks the values: each is a plain literal, and each shown value
 * appears on only one field, which any added field must keep true by hand.
 */
package app.base.resources;

public final class LayoutIds {

    /**
     * Private and empty, so no instance can be created and every member is reached through the
     * class name.
     */
    private LayoutIds() {
    }

    /**
     * First of 48 _base_ entries that run without a gap from 2131492864 to 2131492911; for
     * example, _base_view_alert_page is 2131492864 + 13 = 2131492877. Because these fields are not
     * final, they are not compile-time constants, so they cannot be used as switch case labels and
     * any code may reassign them at run time.
     */
    public static int _base_activity_air_quality_map = 2131492864;
    public static int _base_activity_pic_background_settings = 2131492865;
    public static int _base_activity_pic_background_settings_item = 2131492866;
    public static int _base_activity_pic_background_settings_title = 2131492867;
    public static int _base_activity_platinum_promote = 2131492868;
    public static int _base_activity_search_city_map = 2131492869;
    public static int _base_dialog_fragment_web_view = 2131492870;
    public static int _base_view_air_quality_card = 2131492871;
    public static int _base_view_air_quality_page = 2131492872;
    public static int _base_view_air_quality_page_daily = 2131492873;
    public static int _base_view_air_quality_page_daily_item = 2131492874;
    public static int _base_view_air_quality_page_google_map = 2131492875;
    public static int _base_view_air_quality_page_main = 2131492876;
    public static int _base_view_alert_page = 2131492877;
    public static int _base_view_alert_page_item = 2131492878;
    public static int _base_view_earthquake_card = 2131492879;
    public static int _base_view_earthquake_scene = 2131492880;
    public static int _base_view_earthquake_scene_item = 2131492881;
    public static int _base_view_go_weather_map_type_item = 2131492882;
    public static int _base_view_go_weather_map_widgets = 2131492883;
    public static int _base_view_go_weather_radar_map_card = 2131492884;
    public static int _base_view_go_weather_radar_map_page = 2131492885;
    public static int _base_view_jma_earthquake_card = 2131492886;
    public static int _base_view_jma_earthquake_item = 2131492887;
    public static int _base_view_jma_earthquake_page = 2131492888;
    public static int _base_view_jma_map_card = 2131492889;
    public static int _base_view_jma_map_web_type_item = 2131492890;
    public static int _base_view_jma_map_web_widgets = 2131492891;
    public static int _base_view_jma_report_card = 2131492892;
    public static int _base_view_jma_report_page = 2131492893;
    public static int _base_view_jma_report_web_widgets = 2131492894;
    public static int _base_view_jp_typhoon_page = 2131492895;
    public static int _base_view_life_index_page = 2131492896;
    public static int _base_view_life_index_page_item = 2131492897;
    public static int _base_view_map_view = 2131492898;
    public static int _base_view_msn_radar_map_card = 2131492899;
    public static int _base_view_msn_radar_map_page = 2131492900;
    public static int _base_view_msn_radar_map_widget = 2131492901;
    public static int _base_view_news = 2131492902;
    public static int _base_view_news_item = 2131492903;
    public static int _base_view_radar_card = 2131492904;
    public static int _base_view_radar_page = 2131492905;
    public static int _base_view_radar_widget = 2131492906;
    public static int _base_view_windy_radar_map_card = 2131492907;
    public static int _base_view_windy_radar_map_page = 2131492908;
    public static int _base_view_windy_radar_map_widget = 2131492909;
    public static int _base_view_windy_radar_map_widget_layer = 2131492910;
    /**
     * Last value of the _base_ run is 2131492911. The next listed value, 2131492924, is 13 higher,
     * so 2131492912 through 2131492923 belong to no field in this class.
     */
    public static int _base_view_windy_radar_map_widget_layer_dialog = 2131492911;
    /**
     * The 28 abc_ entries run consecutively from 2131492924 to 2131492951; for example,
     * abc_screen_simple is 2131492924 + 21 = 2131492945.
     */
    public static int abc_action_bar_title_item = 2131492924;
    public static int abc_action_bar_up_container = 2131492925;
    public static int abc_action_menu_item_layout = 2131492926;
    public static int abc_action_menu_layout = 2131492927;
    public static int abc_action_mode_bar = 2131492928;
    public static int abc_action_mode_close_item_material = 2131492929;
    public static int abc_activity_chooser_view = 2131492930;
    public static int abc_activity_chooser_view_list_item = 2131492931;
    public static int abc_alert_dialog_button_bar_material = 2131492932;
    public static int abc_alert_dialog_material = 2131492933;
    public static int abc_alert_dialog_title_material = 2131492934;
    public static int abc_cascading_menu_item_layout = 2131492935;
    public static int abc_dialog_title_material = 2131492936;
    public static int abc_expanded_menu_layout = 2131492937;
    public static int abc_list_menu_item_checkbox = 2131492938;
    public static int abc_list_menu_item_icon = 2131492939;
    public static int abc_list_menu_item_layout = 2131492940;
    public static int abc_list_menu_item_radio = 2131492941;
    public static int abc_popup_menu_header_item_layout = 2131492942;
    public static int abc_popup_menu_item_layout = 2131492943;
    public static int abc_screen_content_include = 2131492944;
    public static int abc_screen_simple = 2131492945;
    public static int abc_screen_simple_overlay_action_mode = 2131492946;
    public static int abc_screen_toolbar = 2131492947;
    public static int abc_search_dropdown_item_icons_2line = 2131492948;
    public static int abc_search_view = 2131492949;
    public static int abc_select_dialog_material = 2131492950;
    public static int abc_tooltip = 2131492951;
    /**
     * custom_dialog stands alone at 2131493061, which is 110 above abc_tooltip and two below the
     * first design_ value, so it belongs to neither neighbouring run.
     */
    public static int custom_dialog = 2131493061;
    /**
     * The 15 design_ entries are consecutive from 2131493063 to 2131493077, ending with
     * design_text_input_start_icon.
     */
    public static int design_bottom_navigation_item = 2131493063;
    public static int design_bottom_sheet_dialog = 2131493064;
    public static int design_layout_snackbar = 2131493065;
    public static int design_layout_snackbar_include = 2131493066;
    public static int design_layout_tab_icon = 2131493067;
    public static int design_layout_tab_text = 2131493068;
    public static int design_menu_item_action_area = 2131493069;
    public static int design_navigation_item = 2131493070;
    public static int design_navigation_item_header = 2131493071;
    public static int design_navigation_item_separator = 2131493072;
    public static int design_navigation_item_subheader = 2131493073;
    public static int design_navigation_menu = 2131493074;
    public static int design_navigation_menu_item = 2131493075;
    public static int design_text_input_end_icon = 2131493076;
    public static int design_text_input_start_icon = 2131493077;
    /**
     * The five m3_ entries start at 2131493184, 107 above design_text_input_start_icon. They
     * continue without a break through the material_ and mtrl_ entries up to 2131493234, for 51
     * values in one run.
     */
    public static int m3_alert_dialog = 2131493184;
    public static int m3_alert_dialog_actions = 2131493185;
    public static int m3_alert_dialog_title = 2131493186;
    public static int m3_auto_complete_simple_item = 2131493187;
    public static int m3_side_sheet_dialog = 2131493188;
    /**
     * The 14 material_ entries run from 2131493189 to 2131493202;
     * material_clock_period_toggle_land takes the value right after material_clock_period_toggle,
     * 2131493193.
     */
    public static int material_chip_input_combo = 2131493189;
    public static int material_clock_display = 2131493190;
    public static int material_clock_display_divider = 2131493191;
    public static int material_clock_period_toggle = 2131493192;
    public static int material_clock_period_toggle_land = 2131493193;
    public static int material_clockface_textview = 2131493194;
    public static int material_clockface_view = 2131493195;
    public static int material_radial_view_group = 2131493196;
    public static int material_textinput_timepicker = 2131493197;
    public static int material_time_chip = 2131493198;
    public static int material_time_input = 2131493199;
    public static int material_timepicker = 2131493200;
    public static int material_timepicker_dialog = 2131493201;
    public static int material_timepicker_textinput_display = 2131493202;
    /**
     * The 32 mtrl_ entries run from 2131493203 to 2131493234. mtrl_search_view closes the run, and
     * notification_action follows directly at 2131493235.
     */
    public static int mtrl_alert_dialog = 2131493203;
    public static int mtrl_alert_dialog_actions = 2131493204;
    public static int mtrl_alert_dialog_title = 2131493205;
    public static int mtrl_alert_select_dialog_item = 2131493206;
    public static int mtrl_alert_select_dialog_multichoice = 2131493207;
    public static int mtrl_alert_select_dialog_singlechoice = 2131493208;
    public static int mtrl_auto_complete_simple_item = 2131493209;
    public static int mtrl_calendar_day = 2131493210;
    public static int mtrl_calendar_day_of_week = 2131493211;
    public static int mtrl_calendar_days_of_week = 2131493212;
    public static int mtrl_calendar_horizontal = 2131493213;
    public static int mtrl_calendar_month = 2131493214;
    public static int mtrl_calendar_month_labeled = 2131493215;
    public static int mtrl_calendar_month_navigation = 2131493216;
    public static int mtrl_calendar_months = 2131493217;
    public static int mtrl_calendar_vertical = 2131493218;
    public static int mtrl_calendar_year = 2131493219;
    public static int mtrl_layout_snackbar = 2131493220;
    public static int mtrl_layout_snackbar_include = 2131493221;
    public static int mtrl_navigation_rail_item = 2131493222;
    public static int mtrl_picker_actions = 2131493223;
    public static int mtrl_picker_dialog = 2131493224;
    public static int mtrl_picker_fullscreen = 2131493225;
    public static int mtrl_picker_header_dialog = 2131493226;
    public static int mtrl_picker_header_fullscreen = 2131493227;
    public static int mtrl_picker_header_selection_text = 2131493228;
    public static int mtrl_picker_header_title_text = 2131493229;
    public static int mtrl_picker_header_toggle = 2131493230;
    public static int mtrl_picker_text_input_date = 2131493231;
    public static int mtrl_picker_text_input_date_range = 2131493232;
    public static int mtrl_search_bar = 2131493233;
    public static int mtrl_search_view = 2131493234;
    public static int notification_action = 2131493235;
    public static int notification_action_tombstone = 2131493236;
    /**
     * The notification_ values skip 2131493237: notification_action_tombstone is 2131493236 and
     * this entry is 2131493238, so no field here carries the value between them.
     */
    public static int notification_template_custom_big = 2131493238;
    public static int notification_template_icon_group = 2131493239;
    public static int notification_template_part_chronometer = 2131493240;
    public static int notification_template_part_time = 2131493241;
    /**
     * The three select_dialog_ entries run from 2131493280 to 2131493282, starting 39 above
     * notification_template_part_time.
     */
    public static int select_dialog_item_material = 2131493280;
    public static int select_dialog_multichoice_material = 2131493281;
    public static int select_dialog_singlechoice_material = 2131493282;
    /**
     * This is the highest value in the class, 2131493294, twelve above
     * select_dialog_singlechoice_material.
     */
    public static int support_simple_spinner_dropdown_item = 2131493294;
}
