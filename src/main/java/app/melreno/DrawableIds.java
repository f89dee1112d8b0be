/*
 * Gives each drawable a fixed int id so other code can name an image or shape through a field
 * instead of a literal number. The class holds only public static int fields and a private
 * constructor, so callers read the fields through the class name and no instance is needed. No
 * method computes or checks any value; each one is written out in full. Checked down the file,
 * every value differs from all the others and each is larger than the one above it, which matches
 * the alphabetical order of the field names.
 */
package app.melreno;

/**
 * Drawable resource identifiers for the library modules and the app.
 */
public final class DrawableIds {
    /**
     * Private and empty so the class cannot be instantiated from outside; it has no instance
     * state, and every field is reached through the class name.
     */
    private DrawableIds() {
    }

    /**
     * These fields are static but not final, so they are not compile-time constants. Callers read
     * the current value at run time and do not get a copy inlined by javac, a field cannot be used
     * as a switch case label, and any assignment to one changes what every later read in the same
     * process sees.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230869;
    public static int abc_action_bar_item_background_material = 2131230870;
    public static int abc_btn_borderless_material = 2131230871;
    public static int abc_btn_check_material = 2131230872;
    public static int abc_btn_check_material_anim = 2131230873;
    /**
     * The _000 and _015 suffixes are only part of the names. The two ids are adjacent, 2131230874
     * and 2131230875, not fifteen apart, so no arithmetic on the suffix reaches the id.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230874;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230875;
    public static int abc_btn_colored_material = 2131230876;
    public static int abc_btn_default_mtrl_shape = 2131230877;
    public static int abc_btn_radio_material = 2131230878;
    public static int abc_btn_radio_material_anim = 2131230879;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230880;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230881;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230882;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230883;
    public static int abc_cab_background_internal_bg = 2131230884;
    public static int abc_cab_background_top_material = 2131230885;
    public static int abc_cab_background_top_mtrl_alpha = 2131230886;
    public static int abc_control_background_material = 2131230887;
    public static int abc_dialog_material_background = 2131230888;
    public static int abc_edit_text_material = 2131230889;
    public static int abc_ic_ab_back_material = 2131230890;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230891;
    public static int abc_ic_clear_material = 2131230892;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230893;
    public static int abc_ic_go_search_api_material = 2131230894;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230895;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230896;
    public static int abc_ic_menu_overflow_material = 2131230897;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230898;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230899;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230900;
    public static int abc_ic_search_api_material = 2131230901;
    public static int abc_ic_voice_search_api_material = 2131230902;
    public static int abc_item_background_holo_dark = 2131230903;
    public static int abc_item_background_holo_light = 2131230904;
    public static int abc_list_divider_material = 2131230905;
    public static int abc_list_divider_mtrl_alpha = 2131230906;
    public static int abc_list_focused_holo = 2131230907;
    public static int abc_list_longpressed_holo = 2131230908;
    public static int abc_list_pressed_holo_dark = 2131230909;
    public static int abc_list_pressed_holo_light = 2131230910;
    public static int abc_list_selector_background_transition_holo_dark = 2131230911;
    public static int abc_list_selector_background_transition_holo_light = 2131230912;
    public static int abc_list_selector_disabled_holo_dark = 2131230913;
    public static int abc_list_selector_disabled_holo_light = 2131230914;
    public static int abc_list_selector_holo_dark = 2131230915;
    public static int abc_list_selector_holo_light = 2131230916;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230917;
    public static int abc_popup_background_mtrl_mult = 2131230918;
    public static int abc_ratingbar_indicator_material = 2131230919;
    public static int abc_ratingbar_material = 2131230920;
    public static int abc_ratingbar_small_material = 2131230921;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230922;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230923;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230924;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230925;
    public static int abc_scrubber_track_mtrl_alpha = 2131230926;
    public static int abc_seekbar_thumb_material = 2131230927;
    public static int abc_seekbar_tick_mark_material = 2131230928;
    public static int abc_seekbar_track_material = 2131230929;
    public static int abc_spinner_mtrl_am_alpha = 2131230930;
    public static int abc_spinner_textfield_background_material = 2131230931;
    public static int abc_star_black_48dp = 2131230932;
    public static int abc_star_half_black_48dp = 2131230933;
    public static int abc_switch_thumb_material = 2131230934;
    public static int abc_switch_track_mtrl_alpha = 2131230935;
    public static int abc_tab_indicator_material = 2131230936;
    public static int abc_tab_indicator_mtrl_alpha = 2131230937;
    public static int abc_text_cursor_material = 2131230938;
    public static int abc_text_select_handle_left_mtrl = 2131230939;
    public static int abc_text_select_handle_middle_mtrl = 2131230940;
    public static int abc_text_select_handle_right_mtrl = 2131230941;
    public static int abc_textfield_activated_mtrl_alpha = 2131230942;
    public static int abc_textfield_default_mtrl_alpha = 2131230943;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230944;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230945;
    public static int abc_textfield_search_material = 2131230946;
    /**
     * Last of the abc_ run, which fills 2131230869 through 2131230947 with no gap, 79 ids for 79
     * fields.
     */
    public static int abc_vector_test = 2131230947;
    /**
     * The values jump here: abc_vector_test is 2131230947 but avd_hide_password is 2131230955.
     * Where the prefix changes, an id cannot be found by adding one to the field above it.
     */
    public static int avd_hide_password = 2131230955;
    public static int avd_show_password = 2131230956;
    /**
     * The btn_ ids run from 2131230999 to 2131231006. Each end state and each _animation between
     * two states has its own id, so replacing one field with another at a call site names a
     * different drawable.
     */
    public static int btn_checkbox_checked_mtrl = 2131230999;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231000;
    public static int btn_checkbox_unchecked_mtrl = 2131231001;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231002;
    public static int btn_radio_off_mtrl = 2131231003;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231004;
    public static int btn_radio_on_mtrl = 2131231005;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231006;
    /**
     * The common_ ids fill 2131231009 through 2131231027 with no gap. The plain, _focused, _normal
     * and _normal_background variants of one name are separate ids, and none is derived from
     * another.
     */
    public static int common_full_open_on_phone = 2131231009;
    public static int common_google_signin_btn_icon_dark = 2131231010;
    public static int common_google_signin_btn_icon_dark_focused = 2131231011;
    public static int common_google_signin_btn_icon_dark_normal = 2131231012;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131231013;
    public static int common_google_signin_btn_icon_disabled = 2131231014;
    public static int common_google_signin_btn_icon_light = 2131231015;
    public static int common_google_signin_btn_icon_light_focused = 2131231016;
    public static int common_google_signin_btn_icon_light_normal = 2131231017;
    public static int common_google_signin_btn_icon_light_normal_background = 2131231018;
    public static int common_google_signin_btn_text_dark = 2131231019;
    public static int common_google_signin_btn_text_dark_focused = 2131231020;
    public static int common_google_signin_btn_text_dark_normal = 2131231021;
    public static int common_google_signin_btn_text_dark_normal_background = 2131231022;
    public static int common_google_signin_btn_text_disabled = 2131231023;
    public static int common_google_signin_btn_text_light = 2131231024;
    public static int common_google_signin_btn_text_light_focused = 2131231025;
    public static int common_google_signin_btn_text_light_normal = 2131231026;
    public static int common_google_signin_btn_text_light_normal_background = 2131231027;
    public static int design_fab_background = 2131231028;
    public static int design_ic_visibility = 2131231029;
    public static int design_ic_visibility_off = 2131231030;
    public static int design_password_eye = 2131231031;
    public static int design_snackbar_background = 2131231032;
    /**
     * The _18 suffix plays no part in the value; these two fields are 2131231076 and 2131231077.
     */
    public static int googleg_disabled_color_18 = 2131231076;
    public static int googleg_standard_color_18 = 2131231077;
    /**
     * ic_arrow_back_black_24 is 2131231086 and the next field, ic_clear_black_24, is 2131231141,
     * so 54 values between them have no field.
     */
    public static int ic_arrow_back_black_24 = 2131231086;
    public static int ic_clear_black_24 = 2131231141;
    public static int ic_clock_black_24dp = 2131231142;

    /**
     * The ic_data_ fields fill 2131231160 through 2131231199, 40 ids for 40 names. The three-digit
     * number in each name is not an offset. Codes such as 016, 020 and 041 have no field, yet the
     * ids stay consecutive: 015 is 2131231165 and 017 is 2131231166. To map a data code to its
     * drawable, go through the named fields, not arithmetic.
     */
    public static int ic_data_010_feels_like_temp = 2131231160;
    public static int ic_data_011_wet_bulb_temp = 2131231161;
    public static int ic_data_012_dew_point = 2131231162;
    public static int ic_data_013_wind_speed = 2131231163;
    public static int ic_data_014_wind_direction_degree = 2131231164;
    public static int ic_data_015_wind_direction_text = 2131231165;

    public static int ic_data_017_wind_gust_speed = 2131231166;
    public static int ic_data_018_wind_gust_direction_degree = 2131231167;
    public static int ic_data_019_wind_gust_direction_text = 2131231168;

    /**
     * Name code 020 is skipped here too, while the id only steps by one: 019 is 2131231168 and 021
     * is 2131231169.
     */
    public static int ic_data_021_relative_humidity = 2131231169;
    public static int ic_data_022_visibility = 2131231170;
    public static int ic_data_023_ceiling = 2131231171;
    public static int ic_data_024_cloud_cover = 2131231172;

    public static int ic_data_025_total_precipitation = 2131231173;
    public static int ic_data_026_rain_probability = 2131231174;
    public static int ic_data_027_rain_quantity = 2131231175;

    public static int ic_data_028_snow_probability = 2131231176;
    public static int ic_data_029_snow_quantity = 2131231177;

    public static int ic_data_030_ice_probability = 2131231178;
    public static int ic_data_031_ice_quantity = 2131231179;

    public static int ic_data_032_uv_index = 2131231180;
    public static int ic_data_033_uv_level = 2131231181;


    /**
     * Two blank lines sit above this field, but the ids do not break: 033 is 2131231181 and 034 is
     * 2131231182.
     */
    public static int ic_data_034_chance_of_fog = 2131231182;
    public static int ic_data_035_chance_of_wind = 2131231183;
    public static int ic_data_036_chance_of_overcast = 2131231184;
    public static int ic_data_037_chance_of_sunshine = 2131231185;

    public static int ic_data_038_chance_of_high_temp = 2131231186;

    public static int ic_data_039_heat_index_temp = 2131231187;
    public static int ic_data_040_wind_chill_temp = 2131231188;

    /**
     * The name codes leap from 040 to 051, but 040 is 2131231188 and 051 is 2131231189. Any table
     * keyed by code has to list each code with its field.
     */
    public static int ic_data_051_max_feels_like_temp = 2131231189;
    public static int ic_data_052_min_feels_like_temp = 2131231190;

    /**
     * 057 and 058 take 2131231191 and 2131231192, straight after 052 at 2131231190.
     */
    public static int ic_data_057_air_quality_index = 2131231191;
    public static int ic_data_058_air_quality_category = 2131231192;

    public static int ic_data_067_thunderstorm_probability = 2131231193;

    public static int ic_data_068_hours_of_precipitation = 2131231194;
    public static int ic_data_069_hours_of_rain = 2131231195;
    public static int ic_data_070_hours_of_snow = 2131231196;
    public static int ic_data_071_hours_of_ice = 2131231197;


    /**
     * 2131231199 closes the ic_data_ block that ic_data_010_feels_like_temp opens at 2131231160.
     */
    public static int ic_data_072_air_pressure = 2131231198;
    public static int ic_data_073_air_pressure_tendency = 2131231199;
    /**
     * The ic_index_ ids fill 2131231213 through 2131231257 in the order of the names compared as
     * strings, not as numbers. 002 and 003 come before 01 because the character after the leading
     * 0 is compared first, and 0 sorts before 1.
     */
    public static int ic_index_002_indooractivity = 2131231213;
    public static int ic_index_003_flight_delays = 2131231214;
    /**
     * 01 gets 2131231215, the third id in the block, even though it is the lowest two-digit name.
     */
    public static int ic_index_01_running_forecast = 2131231215;

    public static int ic_index_02_jogging = 2131231216;
    public static int ic_index_03_hiking_forecast = 2131231217;
    public static int ic_index_04_bicycling_forecast = 2131231218;
    public static int ic_index_05_golf_weather = 2131231219;
    public static int ic_index_06_tennis_forecast = 2131231220;
    public static int ic_index_07_skatebodarding = 2131231221;
    public static int ic_index_08_outdoor_oncert = 2131231222;
    public static int ic_index_09_kite_flying = 2131231223;
    public static int ic_index_10_beach_index = 2131231224;
    public static int ic_index_11_sailing = 2131231225;
    public static int ic_index_12_stargazing_forecast = 2131231226;
    public static int ic_index_13_fishing_forecast = 2131231227;
    public static int ic_index_14_construction = 2131231228;
    public static int ic_index_15_ski_weather = 2131231229;
    public static int ic_index_16_healthy_heart_fitness = 2131231230;
    public static int ic_index_17_mosquito_activity = 2131231231;
    public static int ic_index_18_dust_dander = 2131231232;
    public static int ic_index_19_snow_days = 2131231233;
    public static int ic_index_20_hunting = 2131231234;
    public static int ic_index_21_arthritis_pain = 2131231235;
    /**
     * There is no ic_index_22 field: 21 is 2131231235 and 23 is 2131231236. From this point the id
     * is no longer a fixed base plus the number in the name.
     */
    public static int ic_index_23_asthma = 2131231236;
    public static int ic_index_24_outdoor_barbecue = 2131231237;
    public static int ic_index_25_common_cold = 2131231238;
    public static int ic_index_26_flu_forecast = 2131231239;
    public static int ic_index_27_migraine_headache = 2131231240;
    public static int ic_index_28_lawnmowing = 2131231241;
    public static int ic_index_29_outdoor_activity = 2131231242;
    public static int ic_index_30_sinusheadache = 2131231243;
    public static int ic_index_31_figingtravel = 2131231244;
    public static int ic_index_32_field_readiness = 2131231245;
    public static int ic_index_33_grass_growing = 2131231246;
    public static int ic_index_34_soilmoisture = 2131231247;
    public static int ic_index_35_morningschoolbus = 2131231248;
    public static int ic_index_36_home_energy_efficiency = 2131231249;
    public static int ic_index_37_fuel_economy = 2131231250;
    public static int ic_index_38_composting = 2131231251;
    public static int ic_index_39_shopping = 2131231252;
    public static int ic_index_40_driving_travel = 2131231253;
    public static int ic_index_41_thirst_forecast = 2131231254;
    public static int ic_index_42_hair_frizz = 2131231255;
    public static int ic_index_43_dog_walking_comfort = 2131231256;
    /**
     * Last ic_index_ field, at 2131231257. The block holds 45 ids from 2131231213, one for each
     * field.
     */
    public static int ic_index_44_copd_forecast = 2131231257;
    public static int ic_keyboard_black_24dp = 2131231263;
    public static int ic_m3_chip_check = 2131231288;
    public static int ic_m3_chip_checked_circle = 2131231289;
    public static int ic_m3_chip_close = 2131231290;
    /**
     * The ic_mtrl_ ids, 2131231302 to 2131231305, follow the ic_m3_ trio at 2131231288 to
     * 2131231290 with eleven values in between that have no field.
     */
    public static int ic_mtrl_checked_circle = 2131231302;
    public static int ic_mtrl_chip_checked_black = 2131231303;
    public static int ic_mtrl_chip_checked_circle = 2131231304;
    public static int ic_mtrl_chip_close_circle = 2131231305;
    public static int ic_remote_notification_notify = 2131231322;
    public static int ic_search_black_24 = 2131231325;

    /**
     * The ic_weather_code_ ids are consecutive, and each one is 2131231341 plus the two-digit code
     * in its name. So 00 gives 2131231341, 07 gives 2131231348 and 14 gives 2131231355. This holds
     * only for codes 00 through 14 as declared; any other code has no field in this class.
     */
    public static int ic_weather_code_00_unknown = 2131231341;
    public static int ic_weather_code_01_sunny_day = 2131231342;
    public static int ic_weather_code_02_sunny_night = 2131231343;
    public static int ic_weather_code_03_partly_cloudy_day = 2131231344;
    public static int ic_weather_code_04_partly_cloudy_night = 2131231345;
    public static int ic_weather_code_05_overcast = 2131231346;
    public static int ic_weather_code_06_rainy = 2131231347;
    public static int ic_weather_code_07_thundery_rainy = 2131231348;
    public static int ic_weather_code_08_snowy = 2131231349;
    public static int ic_weather_code_09_thundery_snowy = 2131231350;
    public static int ic_weather_code_10_haily = 2131231351;
    public static int ic_weather_code_11_foggy = 2131231352;
    public static int ic_weather_code_12_hot = 2131231353;
    public static int ic_weather_code_13_cold = 2131231354;
    public static int ic_weather_code_14_windy = 2131231355;

    public static int m3_avd_hide_password = 2131231385;
    public static int m3_avd_show_password = 2131231386;
    /**
     * No field holds 2131231387: m3_avd_show_password is 2131231386 and m3_password_eye is
     * 2131231388.
     */
    public static int m3_password_eye = 2131231388;
    public static int m3_popupmenu_background_overlay = 2131231389;
    public static int m3_radiobutton_ripple = 2131231390;
    public static int m3_selection_control_ripple = 2131231391;
    public static int m3_tabs_background = 2131231392;
    public static int m3_tabs_line_indicator = 2131231393;
    public static int m3_tabs_rounded_line_indicator = 2131231394;
    public static int m3_tabs_transparent_background = 2131231395;
    /**
     * The material_ fields take 2131231406 through 2131231415, directly before the mtrl_ run that
     * starts at 2131231416.
     */
    public static int material_cursor_drawable = 2131231406;
    public static int material_ic_calendar_black_24dp = 2131231407;
    public static int material_ic_clear_black_24dp = 2131231408;
    public static int material_ic_edit_black_24dp = 2131231409;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231410;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231411;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231412;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231413;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231414;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231415;
    public static int mtrl_bottomsheet_drag_handle = 2131231416;
    public static int mtrl_checkbox_button = 2131231417;
    /**
     * checked_unchecked and unchecked_checked are distinct fields with ids 2131231418 and
     * 2131231426. Swapping the two words in a field name selects a different drawable.
     */
    public static int mtrl_checkbox_button_checked_unchecked = 2131231418;
    public static int mtrl_checkbox_button_icon = 2131231419;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231420;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231421;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231422;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231423;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231424;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231425;
    public static int mtrl_checkbox_button_unchecked_checked = 2131231426;
    public static int mtrl_dialog_background = 2131231427;
    public static int mtrl_dropdown_arrow = 2131231428;
    public static int mtrl_ic_arrow_drop_down = 2131231429;
    public static int mtrl_ic_arrow_drop_up = 2131231430;
    public static int mtrl_ic_cancel = 2131231431;
    public static int mtrl_ic_check_mark = 2131231432;
    public static int mtrl_ic_checkbox_checked = 2131231433;
    public static int mtrl_ic_checkbox_unchecked = 2131231434;
    public static int mtrl_ic_error = 2131231435;
    public static int mtrl_ic_indeterminate = 2131231436;
    public static int mtrl_navigation_bar_item_background = 2131231437;
    public static int mtrl_popupmenu_background = 2131231438;
    public static int mtrl_popupmenu_background_overlay = 2131231439;
    /**
     * The mtrl_switch_thumb_ variants run from 2131231440 to 2131231449, one id per state name,
     * and mtrl_switch_track follows at 2131231450.
     */
    public static int mtrl_switch_thumb = 2131231440;
    public static int mtrl_switch_thumb_checked = 2131231441;
    public static int mtrl_switch_thumb_checked_pressed = 2131231442;
    public static int mtrl_switch_thumb_checked_unchecked = 2131231443;
    public static int mtrl_switch_thumb_pressed = 2131231444;
    public static int mtrl_switch_thumb_pressed_checked = 2131231445;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131231446;
    public static int mtrl_switch_thumb_unchecked = 2131231447;
    public static int mtrl_switch_thumb_unchecked_checked = 2131231448;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131231449;
    public static int mtrl_switch_track = 2131231450;
    public static int mtrl_switch_track_decoration = 2131231451;
    public static int mtrl_tabs_default_indicator = 2131231452;
    public static int navigation_empty_icon = 2131231453;
    /**
     * No field holds 2131231454 or 2131231455, which fall between navigation_empty_icon and
     * notification_action_background. 2131231464 is also skipped, just before
     * notification_template_icon_bg.
     */
    public static int notification_action_background = 2131231456;
    public static int notification_bg = 2131231457;
    public static int notification_bg_low = 2131231458;
    public static int notification_bg_low_normal = 2131231459;
    public static int notification_bg_low_pressed = 2131231460;
    public static int notification_bg_normal = 2131231461;
    public static int notification_bg_normal_pressed = 2131231462;
    public static int notification_icon_background = 2131231463;
    public static int notification_template_icon_bg = 2131231465;
    public static int notification_template_icon_low_bg = 2131231466;
    public static int notification_tile_bg = 2131231467;
    public static int notify_panel_notification_icon_bg = 2131231468;
    /**
     * test_level_drawable, at 2131231551, is 83 above notify_panel_notification_icon_bg at
     * 2131231468. That is the widest step between neighbouring fields in the class.
     */
    public static int test_level_drawable = 2131231551;
    public static int tooltip_frame_dark = 2131231553;
    public static int tooltip_frame_light = 2131231554;
    /**
     * The wrv_ fields fill 2131231566 through 2131231587 with no gap, 22 ids for 22 fields, and
     * they hold the largest values in the class.
     */
    public static int wrv_drawable_widget_5x2_colorful_calendar_1 = 2131231566;
    public static int wrv_drawable_widget_5x2_illustration_1 = 2131231567;
    public static int wrv_func_location = 2131231568;
    public static int wrv_func_refresh = 2131231569;
    public static int wrv_func_theme = 2131231570;
    /**
     * theme and theme_new_red_dot are separate ids, 2131231570 and 2131231571, and each names its
     * own drawable.
     */
    public static int wrv_func_theme_new_red_dot = 2131231571;
    public static int wrv_settings_ac_background = 2131231572;
    public static int wrv_settings_item_check_mark = 2131231573;
    public static int wrv_settings_item_progressbar = 2131231574;
    public static int wrv_settings_item_progressbar_bg = 2131231575;
    public static int wrv_settings_item_progressbar_fg = 2131231576;
    public static int wrv_settings_item_vip_mark = 2131231577;
    public static int wrv_settings_tutorial_bg = 2131231578;
    public static int wrv_settings_tutorial_btn_next = 2131231579;
    public static int wrv_settings_tutorial_btn_previous = 2131231580;
    /**
     * The tutorial step ids are consecutive, 2131231581 through 2131231584, so each of step01 to
     * step04 is one more than the one before it. No step beyond 04 has a field.
     */
    public static int wrv_settings_tutorial_step01 = 2131231581;
    public static int wrv_settings_tutorial_step02 = 2131231582;
    public static int wrv_settings_tutorial_step03 = 2131231583;
    public static int wrv_settings_tutorial_step04 = 2131231584;
    public static int wrv_widget_icon_5x2_style = 2131231585;
    public static int wrv_widget_icon_auto = 2131231586;
    public static int wrv_widget_message_bg = 2131231587;
}
