/*
 * Maps color resource names to fixed int ids so code can name a color instead of a raw number.
 * Every field is public static but not final, so any caller may overwrite an id at run time, and
 * every later reader then sees the new value.
 */
package app.adrevenue;

/**
 * Ids ascend in the same order as the names sorted as text, but the runs are not contiguous:
 * accent_material_light is 2131099674 and the next name, androidx_core_ripple_material_light, is
 * 2131099682, so no id can be derived by adding an offset to another.
 */
public final class ColorIds {
    /**
     * The abc_ entries fill one unbroken run from 2131099648 to 2131099672, one id per name.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    /**
     * In this class every name ending in _material_dark has its _material_light partner at the
     * next id, as here with 2131099659 and 2131099660; dark and light pairs named any other way do
     * not all follow that rule.
     */
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    /**
     * The two accent ids, 2131099673 and 2131099674, directly follow the abc_ run, and the seven
     * values 2131099675 through 2131099681 after them have no name in this class.
     */
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int androidx_core_ripple_material_light = 2131099682;
    public static int androidx_core_secondary_text_default_material_light = 2131099683;
    public static int background_floating_material_dark = 2131099684;
    public static int background_floating_material_light = 2131099685;
    public static int background_material_dark = 2131099686;
    public static int background_material_light = 2131099687;
    /**
     * Another gap sits here: background_material_light ends at 2131099687 and this entry starts at
     * 2131099709, leaving 21 values unnamed in between.
     */
    public static int bright_foreground_disabled_material_dark = 2131099709;
    public static int bright_foreground_disabled_material_light = 2131099710;
    public static int bright_foreground_inverse_material_dark = 2131099711;
    public static int bright_foreground_inverse_material_light = 2131099712;
    public static int bright_foreground_material_dark = 2131099713;
    public static int bright_foreground_material_light = 2131099714;
    public static int browser_actions_bg_grey = 2131099715;
    public static int browser_actions_divider_color = 2131099716;
    public static int browser_actions_text_color = 2131099717;
    public static int browser_actions_title_color = 2131099718;
    public static int button_material_dark = 2131099719;
    public static int button_material_light = 2131099720;
    public static int cardview_dark_background = 2131099723;
    public static int cardview_light_background = 2131099724;
    public static int cardview_shadow_end_color = 2131099725;
    public static int cardview_shadow_start_color = 2131099726;
    /**
     * The five dark entries, 2131099738 to 2131099742, all come before the five light ones,
     * 2131099743 to 2131099747, so a dark id and its light counterpart lie 5 apart here, not 1;
     * the tint entry closes the run at 2131099748.
     */
    public static int common_google_signin_btn_text_dark = 2131099738;
    public static int common_google_signin_btn_text_dark_default = 2131099739;
    public static int common_google_signin_btn_text_dark_disabled = 2131099740;
    public static int common_google_signin_btn_text_dark_focused = 2131099741;
    public static int common_google_signin_btn_text_dark_pressed = 2131099742;
    public static int common_google_signin_btn_text_light = 2131099743;
    public static int common_google_signin_btn_text_light_default = 2131099744;
    public static int common_google_signin_btn_text_light_disabled = 2131099745;
    public static int common_google_signin_btn_text_light_focused = 2131099746;
    public static int common_google_signin_btn_text_light_pressed = 2131099747;
    public static int common_google_signin_btn_tint = 2131099748;
    /**
     * 45 unnamed values separate common_google_signin_btn_tint at 2131099748 from this entry at
     * 2131099794.
     */
    public static int dim_foreground_disabled_material_dark = 2131099794;
    public static int dim_foreground_disabled_material_light = 2131099795;
    public static int dim_foreground_material_dark = 2131099796;
    public static int dim_foreground_material_light = 2131099797;
    public static int error_color_material_dark = 2131099798;
    public static int error_color_material_light = 2131099799;
    public static int foreground_material_dark = 2131099802;
    public static int foreground_material_light = 2131099803;
    public static int highlighted_text_material_dark = 2131099817;
    public static int highlighted_text_material_light = 2131099818;
    /**
     * The largest jump in the class is here: highlighted_text_material_light at 2131099818 is
     * followed by 2131100266, leaving 447 values unnamed.
     */
    public static int material_blue_grey_800 = 2131100266;
    public static int material_blue_grey_900 = 2131100267;
    public static int material_blue_grey_950 = 2131100268;
    public static int material_deep_teal_200 = 2131100270;
    public static int material_deep_teal_500 = 2131100271;
    public static int material_grey_100 = 2131100346;
    public static int material_grey_300 = 2131100347;
    /**
     * material_grey_50 sits between the 300 and 600 entries because names are ordered as text
     * rather than by number, so its id 2131100348 is larger than that of material_grey_300.
     */
    public static int material_grey_50 = 2131100348;
    public static int material_grey_600 = 2131100349;
    public static int material_grey_800 = 2131100350;
    public static int material_grey_850 = 2131100351;
    public static int material_grey_900 = 2131100352;
    public static int notification_action_color_filter = 2131100485;
    public static int notification_icon_bg_color = 2131100486;
    public static int primary_dark_material_dark = 2131100496;
    public static int primary_dark_material_light = 2131100497;
    public static int primary_material_dark = 2131100498;
    public static int primary_material_light = 2131100499;
    public static int primary_text_default_material_dark = 2131100500;
    public static int primary_text_default_material_light = 2131100501;
    public static int primary_text_disabled_material_dark = 2131100502;
    public static int primary_text_disabled_material_light = 2131100503;
    /**
     * The thirteen promotion_native_ads entries form one unbroken run from 2131100545 to
     * 2131100557.
     */
    public static int promotion_native_ads_ad_bg_color = 2131100545;
    public static int promotion_native_ads_ad_color = 2131100546;
    public static int promotion_native_ads_advertiser = 2131100547;
    public static int promotion_native_ads_bg_color = 2131100548;
    public static int promotion_native_ads_body_color = 2131100549;
    public static int promotion_native_ads_btn_bg_color = 2131100550;
    public static int promotion_native_ads_btn_pressed_bg_color = 2131100551;
    public static int promotion_native_ads_btn_text_color = 2131100552;
    public static int promotion_native_ads_fullscreen_landscape_bg_color = 2131100553;
    public static int promotion_native_ads_fullscreen_portrait_bg_color = 2131100554;
    public static int promotion_native_ads_header_color = 2131100555;
    public static int promotion_native_ads_item_text_color = 2131100556;
    public static int promotion_native_ads_item_text_color_secondary = 2131100557;
    public static int ripple_material_dark = 2131100583;
    public static int ripple_material_light = 2131100584;
    public static int secondary_text_default_material_dark = 2131100585;
    public static int secondary_text_default_material_light = 2131100586;
    public static int secondary_text_disabled_material_dark = 2131100587;
    public static int secondary_text_disabled_material_light = 2131100588;
    public static int switch_thumb_disabled_material_dark = 2131100610;
    public static int switch_thumb_disabled_material_light = 2131100611;
    public static int switch_thumb_material_dark = 2131100612;
    public static int switch_thumb_material_light = 2131100613;
    public static int switch_thumb_normal_material_dark = 2131100614;
    public static int switch_thumb_normal_material_light = 2131100615;
    /**
     * The two tooltip entries end the class with the highest ids, 2131100619 and 2131100620.
     */
    public static int tooltip_background_dark = 2131100619;
    public static int tooltip_background_light = 2131100620;

    /**
     * Private, so the class is never instantiated and its ids are read through the static fields.
     */
    private ColorIds() {
    }
}
