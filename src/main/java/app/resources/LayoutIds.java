/*
 * Holds named int constants as public static fields, listed in name order with values that rise
 * along with the names and never repeat. None is final, so any code can reassign them, and the
 * compiler does not inline them as constants: each read fetches the current field value. They
 * therefore cannot be used as switch case labels. The private constructor keeps the class from
 * being instantiated.
 */
package app.resources;

public final class LayoutIds {
        /**
         * From here through abc_tooltip, each value is exactly one more than the one above it, for
         * 28 fields in a row.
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
         * The value jumps here, and the numbers skipped between the previous field and this one
         * belong to no field in the class.
         */
        public static int activity_exit_rate = 2131492967;
        public static int activity_gift = 2131492968;
        public static int activity_gift_list = 2131492969;
        public static int activity_gift_with_game = 2131492970;
        /**
         * Another gap: this value is not one more than the line above.
         */
        public static int activity_launcher = 2131492981;
        public static int activity_privacy = 2131492984;
        public static int activity_promotion_interstitial = 2131492985;
        public static int activity_promotion_interstitial_without_banner = 2131492986;
        /**
         * From here on, consecutive runs alternate with gaps; a new field added in name order
         * should keep the values rising.
         */
        public static int base_layout_common_title_bar = 2131493043;
        public static int custom_dialog = 2131493061;
        /**
         * This run of design_ fields climbs by one per line up to design_text_input_start_icon.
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
         * Gaps appear again between these fragment, grid, ime and item fields.
         */
        public static int fragment_gift_game = 2131493086;
        public static int grid_view_gift_item = 2131493095;
        public static int ime_base_split_test_activity = 2131493096;
        public static int ime_secondary_split_test_activity = 2131493097;
        public static int item_exit_fullscreen_gift = 2131493110;
        public static int item_gift_game = 2131493111;
        public static int item_gift_list = 2131493112;
        public static int item_gift_rate = 2131493113;
        /**
         * The layout_dialog fields run in steps of one up to layout_dialog_video_editor_ad, then
         * jump again.
         */
        public static int layout_dialog_bottom_exit = 2131493155;
        public static int layout_dialog_bottom_exit_rate = 2131493156;
        public static int layout_dialog_bottom_exit_rate_random = 2131493157;
        public static int layout_dialog_bottom_rate = 2131493158;
        public static int layout_dialog_rewarded_video = 2131493159;
        public static int layout_dialog_start = 2131493160;
        public static int layout_dialog_start_up = 2131493161;
        public static int layout_dialog_start_up_without_banner = 2131493162;
        public static int layout_dialog_term_of_service = 2131493163;
        public static int layout_dialog_update = 2131493164;
        public static int layout_dialog_video_editor_ad = 2131493165;
        public static int layout_navigation_gift_badge = 2131493174;
        public static int layout_toolbar_gift_item = 2131493180;
        public static int layout_toolbar_hot_app = 2131493181;
        public static int layout_toolbar_switch_view = 2131493182;
        public static int loading_dialog = 2131493183;
        /**
         * From m3_alert_dialog through notification_action_tombstone the values climb by one with
         * no gap.
         */
        public static int m3_alert_dialog = 2131493184;
        public static int m3_alert_dialog_actions = 2131493185;
        public static int m3_alert_dialog_title = 2131493186;
        public static int m3_auto_complete_simple_item = 2131493187;
        public static int m3_side_sheet_dialog = 2131493188;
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
         * The mtrl_ fields continue that unbroken run, one per line.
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
         * The value one below this one is skipped and held by no field here.
         */
        public static int notification_template_custom_big = 2131493238;
        public static int notification_template_icon_group = 2131493239;
        public static int notification_template_part_chronometer = 2131493240;
        public static int notification_template_part_time = 2131493241;
        /**
         * This value and the next are adjacent, but the block as a whole has gaps inside it.
         */
        public static int play_icon_layout = 2131493261;
        public static int promotion_activity_feedback = 2131493262;
        public static int promotion_ads_activity_app_open_ads = 2131493263;
        public static int promotion_ads_layout_native_content_banner_type = 2131493265;
        public static int promotion_ads_layout_native_content_details_type = 2131493266;
        public static int promotion_ads_layout_native_content_exit_type = 2131493267;
        public static int promotion_ads_layout_native_content_fullscreen_type_1 = 2131493268;
        public static int promotion_ads_layout_native_content_fullscreen_type_2 = 2131493269;
        /**
         * A value between this one and the line above is skipped.
         */
        public static int promotion_ads_layout_native_content_item_type = 2131493271;
        public static int promotion_ads_layout_native_content_medium_type_1 = 2131493272;
        public static int promotion_ads_layout_native_content_medium_type_2 = 2131493273;
        public static int promotion_ads_layout_native_content_small_type = 2131493274;
        public static int promotion_icon_layout = 2131493275;
        public static int promotion_item_feedback_image = 2131493276;
        public static int promotion_layout_dialog_exit_ads = 2131493277;
        public static int promotion_layout_dialog_rate = 2131493278;
        /**
         * From remove_ads through the select_dialog fields values again step by one.
         */
        public static int remove_ads = 2131493279;
        public static int select_dialog_item_material = 2131493280;
        public static int select_dialog_multichoice_material = 2131493281;
        public static int select_dialog_singlechoice_material = 2131493282;
        /**
         * Another gap precedes this field and a larger one precedes z_loading_dialog.
         */
        public static int support_simple_spinner_dropdown_item = 2131493294;
        public static int unlock_ads = 2131493295;
        /**
         * This holds the largest value in the class.
         */
        public static int z_loading_dialog = 2131493357;

    private LayoutIds() {}
}
