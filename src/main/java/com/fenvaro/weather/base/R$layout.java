/*
 * Maps each layout resource name to its integer resource ID, so Java code can name a layout by
 * field instead of by a bare number. Every value has the form 0x7f0cNNNN. On Android the top byte
 * 0x7f marks the app's own package, the next byte 0x0c is the type shared by all layout IDs in
 * this class, and the low 16 bits are the entry index. Fields are listed in ascending name order,
 * with '_' sorting before letters, and their values rise in that same order. Callers pass these
 * values to platform calls that take a layout ID, such as LayoutInflater.inflate or
 * Activity.setContentView.
 */
package com.fenvaro.weather.base;

/**
 * Every field is static but not final, so none is a compile-time constant. javac does not inline
 * them into callers, and they cannot be case labels in a switch, which needs constant expressions.
 * Code that branches on a layout ID has to use an if-else chain or a map.
 */
public final class R$layout {
    /**
     * First entry, at index 0 of the layout type. Because the top byte is 0x7f, this value and
     * every other value in the class is a positive int, so none of them equals 0 or any negative
     * number.
     */
    public static int _base_activity_air_quality_map = 0x7f0c0000;

    public static int _base_activity_pic_background_settings = 0x7f0c0001;

    public static int _base_activity_pic_background_settings_item = 0x7f0c0002;

    public static int _base_activity_pic_background_settings_title = 0x7f0c0003;

    public static int _base_activity_platinum_promote = 0x7f0c0004;

    public static int _base_activity_search_city_map = 0x7f0c0005;

    public static int _base_dialog_fragment_web_view = 0x7f0c0006;

    public static int _base_view_air_quality_card = 0x7f0c0007;

    public static int _base_view_air_quality_page = 0x7f0c0008;

    public static int _base_view_air_quality_page_daily = 0x7f0c0009;

    public static int _base_view_air_quality_page_daily_item = 0x7f0c000a;

    public static int _base_view_air_quality_page_google_map = 0x7f0c000b;

    public static int _base_view_air_quality_page_main = 0x7f0c000c;

    public static int _base_view_alert_page = 0x7f0c000d;

    public static int _base_view_alert_page_item = 0x7f0c000e;

    public static int _base_view_earthquake_card = 0x7f0c000f;

    public static int _base_view_earthquake_scene = 0x7f0c0010;

    public static int _base_view_earthquake_scene_item = 0x7f0c0011;

    public static int _base_view_go_weather_map_type_item = 0x7f0c0012;

    public static int _base_view_go_weather_map_widgets = 0x7f0c0013;

    /**
     * The card, page and widget names in this group each get their own adjacent ID, such as
     * 0x7f0c0014 for the card and 0x7f0c0015 for the page. They are distinct resources, and
     * passing one where the other is expected loads a different layout.
     */
    public static int _base_view_go_weather_radar_map_card = 0x7f0c0014;

    public static int _base_view_go_weather_radar_map_page = 0x7f0c0015;

    public static int _base_view_jma_earthquake_card = 0x7f0c0016;

    public static int _base_view_jma_earthquake_item = 0x7f0c0017;

    public static int _base_view_jma_earthquake_page = 0x7f0c0018;

    public static int _base_view_jma_map_card = 0x7f0c0019;

    public static int _base_view_jma_map_web_type_item = 0x7f0c001a;

    public static int _base_view_jma_map_web_widgets = 0x7f0c001b;

    public static int _base_view_jma_report_card = 0x7f0c001c;

    public static int _base_view_jma_report_page = 0x7f0c001d;

    public static int _base_view_jma_report_web_widgets = 0x7f0c001e;

    public static int _base_view_jp_typhoon_page = 0x7f0c001f;

    public static int _base_view_life_index_page = 0x7f0c0020;

    public static int _base_view_life_index_page_item = 0x7f0c0021;

    public static int _base_view_map_view = 0x7f0c0022;

    public static int _base_view_msn_radar_map_card = 0x7f0c0023;

    public static int _base_view_msn_radar_map_page = 0x7f0c0024;

    public static int _base_view_msn_radar_map_widget = 0x7f0c0025;

    public static int _base_view_news = 0x7f0c0026;

    public static int _base_view_news_item = 0x7f0c0027;

    public static int _base_view_radar_card = 0x7f0c0028;

    public static int _base_view_radar_page = 0x7f0c0029;

    public static int _base_view_radar_widget = 0x7f0c002a;

    public static int _base_view_windy_radar_map_card = 0x7f0c002b;

    public static int _base_view_windy_radar_map_page = 0x7f0c002c;

    public static int _base_view_windy_radar_map_widget = 0x7f0c002d;

    public static int _base_view_windy_radar_map_widget_layer = 0x7f0c002e;

    /**
     * At index 47 (0x2f) this ends the first underscore-prefixed block. That block runs from index
     * 0 with no gaps, 48 entries in all, one per field above.
     */
    public static int _base_view_windy_radar_map_widget_layer_dialog = 0x7f0c002f;

    /**
     * This block continues straight on at index 48 (0x30) and runs to 0x3b, twelve consecutive
     * entries. Both underscore-prefixed blocks sort ahead of every lowercase name because '_'
     * (0x5F) comes before 'a' (0x61) in ASCII.
     */
    public static int _quavitia_iab_vip_activated = 0x7f0c0030;

    public static int _quavitia_iab_vip_billing = 0x7f0c0031;

    public static int _quavitia_iab_vip_billing_landscape = 0x7f0c0032;

    public static int _quavitia_iab_vip_billing_portrait = 0x7f0c0033;

    public static int _quavitia_iab_vip_feature_item = 0x7f0c0034;

    public static int _quavitia_iab_vip_feature_title = 0x7f0c0035;

    public static int _quavitia_iab_vip_offer_item = 0x7f0c0036;

    public static int _quavitia_iab_vip_purchase = 0x7f0c0037;

    public static int _quavitia_iab_vip_sale_banner_view_1 = 0x7f0c0038;

    public static int _quavitia_iab_vip_sale_banner_view_2 = 0x7f0c0039;

    public static int _quavitia_iab_vip_sale_banner_view_3 = 0x7f0c003a;

    public static int _quavitia_iab_vip_sale_icon_view = 0x7f0c003b;

    /**
     * Names starting with a letter begin here. This one takes index 60 (0x3c), the index right
     * after the last underscore-prefixed entry at 0x3b.
     */
    public static int abc_action_bar_title_item = 0x7f0c003c;

    public static int abc_action_bar_up_container = 0x7f0c003d;

    public static int abc_action_menu_item_layout = 0x7f0c003e;

    public static int abc_action_menu_layout = 0x7f0c003f;

    public static int abc_action_mode_bar = 0x7f0c0040;

    public static int abc_action_mode_close_item_material = 0x7f0c0041;

    public static int abc_activity_chooser_view = 0x7f0c0042;

    public static int abc_activity_chooser_view_list_item = 0x7f0c0043;

    public static int abc_alert_dialog_button_bar_material = 0x7f0c0044;

    public static int abc_alert_dialog_material = 0x7f0c0045;

    public static int abc_alert_dialog_title_material = 0x7f0c0046;

    public static int abc_cascading_menu_item_layout = 0x7f0c0047;

    public static int abc_dialog_title_material = 0x7f0c0048;

    public static int abc_expanded_menu_layout = 0x7f0c0049;

    public static int abc_list_menu_item_checkbox = 0x7f0c004a;

    public static int abc_list_menu_item_icon = 0x7f0c004b;

    public static int abc_list_menu_item_layout = 0x7f0c004c;

    public static int abc_list_menu_item_radio = 0x7f0c004d;

    public static int abc_popup_menu_header_item_layout = 0x7f0c004e;

    public static int abc_popup_menu_item_layout = 0x7f0c004f;

    public static int abc_screen_content_include = 0x7f0c0050;

    public static int abc_screen_simple = 0x7f0c0051;

    public static int abc_screen_simple_overlay_action_mode = 0x7f0c0052;

    public static int abc_screen_toolbar = 0x7f0c0053;

    public static int abc_search_dropdown_item_icons_2line = 0x7f0c0054;

    public static int abc_search_view = 0x7f0c0055;

    public static int abc_select_dialog_material = 0x7f0c0056;

    public static int abc_tooltip = 0x7f0c0057;

    /**
     * Values jump here from abc_tooltip at 0x57 (87) to 0x5d (93), so no field in this class uses
     * indices 88 to 92. Neighbouring fields therefore do not always differ by 1. An ID must never
     * be worked out by adding an offset to a neighbour's value; read the field itself.
     */
    public static int activity_common_empty_fragment = 0x7f0c005d;

    /**
     * Another jump, from 0x5d to 0x67, ten indices apart. The next three fields, activity_gift
     * through activity_gift_with_game, are then consecutive at 0x68 to 0x6a, so the step between
     * neighbours here ranges from 1 to 10.
     */
    public static int activity_exit_rate = 0x7f0c0067;

    public static int activity_gift = 0x7f0c0068;

    public static int activity_gift_list = 0x7f0c0069;

    public static int activity_gift_with_game = 0x7f0c006a;

    public static int activity_launch_guide = 0x7f0c0070;

    public static int activity_launcher = 0x7f0c0075;

    public static int activity_privacy = 0x7f0c0078;

    public static int activity_promotion_interstitial = 0x7f0c0079;

    public static int activity_promotion_interstitial_without_banner = 0x7f0c007a;

    public static int admob_empty_layout = 0x7f0c008a;

    /**
     * The base_cp_ fields start at 0x8c and run to 0x8f. The values then skip 0x90 and 0x91 and
     * resume at 0x92. From there they are consecutive up to base_cp_weather_volcano_page at 0xac.
     */
    public static int base_cp_activity_library_sun_info = 0x7f0c008c;

    public static int base_cp_activity_moon_phase = 0x7f0c008d;

    public static int base_cp_comon_weather_video = 0x7f0c008e;

    public static int base_cp_dialog_typhoon_info = 0x7f0c008f;

    public static int base_cp_fragment_other = 0x7f0c0092;

    public static int base_cp_fragment_report = 0x7f0c0093;

    public static int base_cp_fragment_sun_info = 0x7f0c0094;

    public static int base_cp_fragment_typhoon = 0x7f0c0095;

    public static int base_cp_fragment_volcano_eq = 0x7f0c0096;

    public static int base_cp_item_moon_7_day_list = 0x7f0c0097;

    public static int base_cp_item_moon_calendar_page_layout = 0x7f0c0098;

    public static int base_cp_item_moon_day_list = 0x7f0c0099;

    public static int base_cp_item_moon_info_list = 0x7f0c009a;

    public static int base_cp_item_moon_week_title = 0x7f0c009b;

    public static int base_cp_item_select_time_list = 0x7f0c009c;

    public static int base_cp_item_typhoon_info_list = 0x7f0c009d;

    public static int base_cp_item_weather_release_list = 0x7f0c009e;

    public static int base_cp_item_weather_volcano_eq_list = 0x7f0c009f;

    public static int base_cp_jp_city_select_item = 0x7f0c00a0;

    public static int base_cp_moon_calendar_layout = 0x7f0c00a1;

    public static int base_cp_other_country_typhoon_layout = 0x7f0c00a2;

    public static int base_cp_other_weather_info_card = 0x7f0c00a3;

    public static int base_cp_other_weather_info_page = 0x7f0c00a4;

    public static int base_cp_typhoon_card = 0x7f0c00a5;

    public static int base_cp_typhoon_page = 0x7f0c00a6;

    public static int base_cp_weather_photograph_card = 0x7f0c00a7;

    public static int base_cp_weather_photograph_card_style2 = 0x7f0c00a8;

    public static int base_cp_weather_release_card = 0x7f0c00a9;

    public static int base_cp_weather_release_page = 0x7f0c00aa;

    public static int base_cp_weather_volcano_card = 0x7f0c00ab;

    public static int base_cp_weather_volcano_page = 0x7f0c00ac;

    public static int browser_actions_context_menu_page = 0x7f0c00b4;

    public static int browser_actions_context_menu_row = 0x7f0c00b5;

    public static int brvah_quick_view_load_more = 0x7f0c00b6;

    /**
     * custom_dialog at 0xc5 comes 15 indices after brvah_quick_view_load_more at 0xb6.
     * custom_view_moon_phase then takes the very next index.
     */
    public static int custom_dialog = 0x7f0c00c5;

    public static int custom_view_moon_phase = 0x7f0c00c6;

    /**
     * The design_ fields take 0xc7 to 0xd5 with no gaps, 15 indices for the 15 fields listed.
     */
    public static int design_bottom_navigation_item = 0x7f0c00c7;

    public static int design_bottom_sheet_dialog = 0x7f0c00c8;

    public static int design_layout_snackbar = 0x7f0c00c9;

    public static int design_layout_snackbar_include = 0x7f0c00ca;

    public static int design_layout_tab_icon = 0x7f0c00cb;

    public static int design_layout_tab_text = 0x7f0c00cc;

    public static int design_menu_item_action_area = 0x7f0c00cd;

    public static int design_navigation_item = 0x7f0c00ce;

    public static int design_navigation_item_header = 0x7f0c00cf;

    public static int design_navigation_item_separator = 0x7f0c00d0;

    public static int design_navigation_item_subheader = 0x7f0c00d1;

    public static int design_navigation_menu = 0x7f0c00d2;

    public static int design_navigation_menu_item = 0x7f0c00d3;

    public static int design_text_input_end_icon = 0x7f0c00d4;

    public static int design_text_input_start_icon = 0x7f0c00d5;

    /**
     * fragment_gift_game at 0xde and grid_view_gift_item at 0xe7 are nine apart. The two ime_
     * fields that follow take 0xe8 and 0xe9.
     */
    public static int fragment_gift_game = 0x7f0c00de;

    public static int grid_view_gift_item = 0x7f0c00e7;

    public static int ime_base_split_test_activity = 0x7f0c00e8;

    public static int ime_secondary_split_test_activity = 0x7f0c00e9;

    public static int item_base_guide_location_layout = 0x7f0c00eb;

    public static int item_base_guide_pic_layout = 0x7f0c00ec;

    public static int item_exit_fullscreen_gift = 0x7f0c00f6;

    public static int item_gift_game = 0x7f0c00f7;

    public static int item_gift_list = 0x7f0c00f8;

    public static int item_gift_rate = 0x7f0c00f9;

    /**
     * Values jump from 0xf9 (item_gift_rate, 249) to 0x111 (273), a step of 24. That is the widest
     * gap between neighbouring fields in this class.
     */
    public static int item_realistic_daily = 0x7f0c0111;

    public static int item_realistic_hourly = 0x7f0c0112;

    public static int item_simple_white_daily = 0x7f0c0118;

    public static int item_simple_white_hourly = 0x7f0c0119;

    /**
     * layout_daily_realistic (0x121) and layout_realistic_hourly (0x138) are far apart even though
     * their names share words. Order follows the full name character by character, so 'd' places
     * the first well before 'r'.
     */
    public static int layout_daily_realistic = 0x7f0c0121;

    public static int layout_daily_simple_white = 0x7f0c0122;

    public static int layout_dialog_bottom_exit = 0x7f0c0123;

    public static int layout_dialog_bottom_exit_rate = 0x7f0c0124;

    public static int layout_dialog_bottom_exit_rate_random = 0x7f0c0125;

    public static int layout_dialog_bottom_rate = 0x7f0c0126;

    public static int layout_dialog_rewarded_video = 0x7f0c0127;

    public static int layout_dialog_start = 0x7f0c0128;

    public static int layout_dialog_start_up = 0x7f0c0129;

    public static int layout_dialog_start_up_without_banner = 0x7f0c012a;

    public static int layout_dialog_term_of_service = 0x7f0c012b;

    public static int layout_dialog_update = 0x7f0c012c;

    public static int layout_dialog_video_editor_ad = 0x7f0c012d;

    public static int layout_hourly_simple_white = 0x7f0c012f;

    public static int layout_navigation_gift_badge = 0x7f0c0136;

    public static int layout_realistic_hourly = 0x7f0c0138;

    public static int layout_toolbar_gift_app_item = 0x7f0c013b;

    public static int layout_toolbar_gift_item = 0x7f0c013c;

    public static int layout_toolbar_hot_app = 0x7f0c013d;

    public static int layout_toolbar_switch_view = 0x7f0c013e;

    /**
     * loading_dialog (0x13f) and z_loading_dialog at the end (0x1ed) are separate resources with
     * different IDs. The z_ prefix alone puts the second one last in name order.
     */
    public static int loading_dialog = 0x7f0c013f;

    /**
     * m3_alert_dialog (0x140) and mtrl_alert_dialog (0x153) share a suffix but are distinct IDs,
     * and one cannot stand in for the other.
     */
    public static int m3_alert_dialog = 0x7f0c0140;

    public static int m3_alert_dialog_actions = 0x7f0c0141;

    public static int m3_alert_dialog_title = 0x7f0c0142;

    public static int m3_auto_complete_simple_item = 0x7f0c0143;

    public static int m3_side_sheet_dialog = 0x7f0c0144;

    public static int material_chip_input_combo = 0x7f0c0145;

    public static int material_clock_display = 0x7f0c0146;

    public static int material_clock_display_divider = 0x7f0c0147;

    public static int material_clock_period_toggle = 0x7f0c0148;

    public static int material_clock_period_toggle_land = 0x7f0c0149;

    public static int material_clockface_textview = 0x7f0c014a;

    public static int material_clockface_view = 0x7f0c014b;

    public static int material_radial_view_group = 0x7f0c014c;

    public static int material_textinput_timepicker = 0x7f0c014d;

    public static int material_time_chip = 0x7f0c014e;

    public static int material_time_input = 0x7f0c014f;

    public static int material_timepicker = 0x7f0c0150;

    public static int material_timepicker_dialog = 0x7f0c0151;

    public static int material_timepicker_textinput_display = 0x7f0c0152;

    public static int mtrl_alert_dialog = 0x7f0c0153;

    public static int mtrl_alert_dialog_actions = 0x7f0c0154;

    public static int mtrl_alert_dialog_title = 0x7f0c0155;

    public static int mtrl_alert_select_dialog_item = 0x7f0c0156;

    public static int mtrl_alert_select_dialog_multichoice = 0x7f0c0157;

    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0c0158;

    public static int mtrl_auto_complete_simple_item = 0x7f0c0159;

    public static int mtrl_calendar_day = 0x7f0c015a;

    public static int mtrl_calendar_day_of_week = 0x7f0c015b;

    public static int mtrl_calendar_days_of_week = 0x7f0c015c;

    public static int mtrl_calendar_horizontal = 0x7f0c015d;

    public static int mtrl_calendar_month = 0x7f0c015e;

    public static int mtrl_calendar_month_labeled = 0x7f0c015f;

    public static int mtrl_calendar_month_navigation = 0x7f0c0160;

    public static int mtrl_calendar_months = 0x7f0c0161;

    public static int mtrl_calendar_vertical = 0x7f0c0162;

    public static int mtrl_calendar_year = 0x7f0c0163;

    public static int mtrl_layout_snackbar = 0x7f0c0164;

    public static int mtrl_layout_snackbar_include = 0x7f0c0165;

    public static int mtrl_navigation_rail_item = 0x7f0c0166;

    public static int mtrl_picker_actions = 0x7f0c0167;

    public static int mtrl_picker_dialog = 0x7f0c0168;

    public static int mtrl_picker_fullscreen = 0x7f0c0169;

    public static int mtrl_picker_header_dialog = 0x7f0c016a;

    public static int mtrl_picker_header_fullscreen = 0x7f0c016b;

    public static int mtrl_picker_header_selection_text = 0x7f0c016c;

    public static int mtrl_picker_header_title_text = 0x7f0c016d;

    public static int mtrl_picker_header_toggle = 0x7f0c016e;

    public static int mtrl_picker_text_input_date = 0x7f0c016f;

    public static int mtrl_picker_text_input_date_range = 0x7f0c0170;

    public static int mtrl_search_bar = 0x7f0c0171;

    public static int mtrl_search_view = 0x7f0c0172;

    /**
     * The notification_ fields run consecutively from 0x173 to 0x18b, 25 indices for 25 fields.
     */
    public static int notification_action = 0x7f0c0173;

    public static int notification_action_tombstone = 0x7f0c0174;

    public static int notification_remote_root = 0x7f0c0175;

    public static int notification_template_custom_big = 0x7f0c0176;

    public static int notification_template_icon_group = 0x7f0c0177;

    public static int notification_template_part_chronometer = 0x7f0c0178;

    public static int notification_template_part_time = 0x7f0c0179;

    /**
     * The nine notification_theme_background_ fields (0x17a to 0x182) and the nine
     * notification_theme_system_ fields (0x183 to 0x18b) use the same suffixes in the same order.
     * So each background ID is exactly 9 below its system counterpart; for example _daily is 0x17b
     * against 0x184. That holds only for these values, so look up each field by name rather than
     * adding 9.
     */
    public static int notification_theme_background_alarm = 0x7f0c017a;

    public static int notification_theme_background_daily = 0x7f0c017b;

    public static int notification_theme_background_daily_large = 0x7f0c017c;

    public static int notification_theme_background_hourly = 0x7f0c017d;

    public static int notification_theme_background_hourly_large = 0x7f0c017e;

    public static int notification_theme_background_list_daily = 0x7f0c017f;

    public static int notification_theme_background_list_hourly = 0x7f0c0180;

    public static int notification_theme_background_list_item = 0x7f0c0181;

    public static int notification_theme_background_list_item_daily = 0x7f0c0182;

    public static int notification_theme_system_alarm = 0x7f0c0183;

    public static int notification_theme_system_daily = 0x7f0c0184;

    public static int notification_theme_system_daily_large = 0x7f0c0185;

    public static int notification_theme_system_hourly = 0x7f0c0186;

    public static int notification_theme_system_hourly_large = 0x7f0c0187;

    public static int notification_theme_system_list_daily = 0x7f0c0188;

    public static int notification_theme_system_list_hourly = 0x7f0c0189;

    public static int notification_theme_system_list_item = 0x7f0c018a;

    public static int notification_theme_system_list_item_daily = 0x7f0c018b;

    public static int offline_ads_dialog = 0x7f0c018c;

    public static int play_icon_layout = 0x7f0c018d;

    public static int promotion_activity_feedback = 0x7f0c018e;

    public static int promotion_ads_activity_app_open_ads = 0x7f0c018f;

    /**
     * Values step from 0x18f to 0x191, leaving 0x190 without a field. After 0x195 they step to
     * 0x197, so 0x196 is unused among these promotion_ads_ names as well.
     */
    public static int promotion_ads_layout_native_content_banner_type = 0x7f0c0191;

    public static int promotion_ads_layout_native_content_details_type = 0x7f0c0192;

    public static int promotion_ads_layout_native_content_exit_type = 0x7f0c0193;

    public static int promotion_ads_layout_native_content_fullscreen_type_1 = 0x7f0c0194;

    public static int promotion_ads_layout_native_content_fullscreen_type_2 = 0x7f0c0195;

    public static int promotion_ads_layout_native_content_item_type = 0x7f0c0197;

    public static int promotion_ads_layout_native_content_medium_type_1 = 0x7f0c0198;

    public static int promotion_ads_layout_native_content_medium_type_2 = 0x7f0c0199;

    public static int promotion_ads_layout_native_content_small_type = 0x7f0c019a;

    public static int promotion_icon_layout = 0x7f0c019b;

    public static int promotion_item_feedback_image = 0x7f0c019c;

    public static int promotion_layout_dialog_exit_ads = 0x7f0c019d;

    public static int promotion_layout_dialog_rate = 0x7f0c019e;

    public static int remove_ads = 0x7f0c019f;

    public static int select_dialog_item_material = 0x7f0c01a0;

    public static int select_dialog_multichoice_material = 0x7f0c01a1;

    public static int select_dialog_singlechoice_material = 0x7f0c01a2;

    /**
     * This field sits at 0x1ae, twelve past select_dialog_singlechoice_material at 0x1a2.
     * unlock_ads then follows at 0x1af.
     */
    public static int support_simple_spinner_dropdown_item = 0x7f0c01ae;

    public static int unlock_ads = 0x7f0c01af;

    /**
     * The widget_5x2_ fields run from 0x1b8 to 0x1d6 with no gaps, 31 indices for 31 fields. A
     * name that extends another, such as widget_5x2_metal_daily_item (0x1c8) after
     * widget_5x2_metal (0x1c7), gets the next ID.
     */
    public static int widget_5x2_25d = 0x7f0c01b8;

    public static int widget_5x2_black_calendar = 0x7f0c01b9;

    public static int widget_5x2_black_calendar_daily_item = 0x7f0c01ba;

    public static int widget_5x2_black_calendar_text_clock = 0x7f0c01bb;

    public static int widget_5x2_colorful_calendar_1 = 0x7f0c01bc;

    public static int widget_5x2_colorful_calendar_1_text_clock = 0x7f0c01bd;

    public static int widget_5x2_colorful_calendar_2 = 0x7f0c01be;

    public static int widget_5x2_colorful_calendar_3 = 0x7f0c01bf;

    public static int widget_5x2_cute_3d = 0x7f0c01c0;

    public static int widget_5x2_cute_3d_image_temp = 0x7f0c01c1;

    public static int widget_5x2_flat_landscape = 0x7f0c01c2;

    public static int widget_5x2_green_city = 0x7f0c01c3;

    public static int widget_5x2_illustration = 0x7f0c01c4;

    /**
     * illustration2 (0x1c5) sorts before illustration_daily_item (0x1c6) because the digit '2' is
     * 0x32 in ASCII, below '_' at 0x5F. The same rule puts tech (0x1d0) before tech2 (0x1d1),
     * since a name that is a prefix of another sorts first.
     */
    public static int widget_5x2_illustration2 = 0x7f0c01c5;

    public static int widget_5x2_illustration_daily_item = 0x7f0c01c6;

    public static int widget_5x2_metal = 0x7f0c01c7;

    public static int widget_5x2_metal_daily_item = 0x7f0c01c8;

    public static int widget_5x2_metal_text_clock = 0x7f0c01c9;

    public static int widget_5x2_nature = 0x7f0c01ca;

    public static int widget_5x2_notebook = 0x7f0c01cb;

    public static int widget_5x2_realistic = 0x7f0c01cc;

    public static int widget_5x2_stamp = 0x7f0c01cd;

    public static int widget_5x2_stamp_daily_item = 0x7f0c01ce;

    public static int widget_5x2_summer = 0x7f0c01cf;

    public static int widget_5x2_tech = 0x7f0c01d0;

    public static int widget_5x2_tech2 = 0x7f0c01d1;

    public static int widget_5x2_wafu = 0x7f0c01d2;

    public static int widget_5x2_wafu_daily_item = 0x7f0c01d3;

    public static int widget_5x2_warm_cabin = 0x7f0c01d4;

    public static int widget_5x2_warm_cabin_text_clock_1 = 0x7f0c01d5;

    public static int widget_5x2_warm_cabin_text_clock_2 = 0x7f0c01d6;

    /**
     * The widget_auto_ fields continue at 0x1d7, right after the last widget_5x2_ entry. The
     * widget_remote_ fields follow from 0x1dc to 0x1e5 with no gaps.
     */
    public static int widget_auto_background = 0x7f0c01d7;

    public static int widget_auto_base = 0x7f0c01d8;

    public static int widget_auto_base_daily_item = 0x7f0c01d9;

    public static int widget_auto_base_hourly_item = 0x7f0c01da;

    public static int widget_auto_transparent = 0x7f0c01db;

    public static int widget_remote_clickable_div = 0x7f0c01dc;

    public static int widget_remote_image_button = 0x7f0c01dd;

    public static int widget_remote_message_need_vip = 0x7f0c01de;

    public static int widget_remote_message_no_city = 0x7f0c01df;

    public static int widget_remote_message_updating = 0x7f0c01e0;

    public static int widget_remote_message_zip_need_update = 0x7f0c01e1;

    public static int widget_remote_root = 0x7f0c01e2;

    public static int widget_remote_string_bitmap = 0x7f0c01e3;

    public static int widget_remote_text_clock = 0x7f0c01e4;

    public static int widget_remote_text_clock_slim = 0x7f0c01e5;

    /**
     * The wrv_ fields take 0x1e6 to 0x1ec, seven consecutive indices.
     */
    public static int wrv_activity_widget_configuration = 0x7f0c01e6;

    public static int wrv_fragment_widget_theme = 0x7f0c01e7;

    public static int wrv_fragment_widget_theme_menu_item = 0x7f0c01e8;

    public static int wrv_fragment_widget_theme_rv_item = 0x7f0c01e9;

    public static int wrv_fragment_widget_theme_rv_title = 0x7f0c01ea;

    public static int wrv_fragment_widget_tutorial = 0x7f0c01eb;

    public static int wrv_fragment_widget_tutorial_page = 0x7f0c01ec;

    /**
     * Last field, at index 493 (0x1ed), the highest layout ID in this class. Indices 0 to 493
     * include several ranges that no field uses, so the field count is smaller than 494.
     */
    public static int z_loading_dialog = 0x7f0c01ed;

    /**
     * Private and empty, so no code outside the class can create an instance; every field is read
     * statically, as R$layout.name.
     */
    private R$layout() {
    }
}
