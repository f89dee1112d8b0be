/*
 * Maps each color resource name to a 32-bit int ID that Android resource lookups such as
 * Resources.getColor, Resources.getColorStateList or ContextCompat.getColor turn into the actual
 * color for the current configuration. The class holds only static int fields and a private
 * constructor, with no methods and no required call order. The fields are static and not final, so
 * every caller reads the same shared, mutable values. Each ID has the high 16 bits 0x7F06. The low
 * 16 bits run from 0x0000 to 0x03ED, one per field in declaration order with no gaps, so the 1006
 * fields carry 1006 distinct IDs.
 */
package com.fenvaro.weather;

/**
 * Final, with only static fields and a private constructor, so the class is used only as a table
 * that code reads as R$color.name. The $ is an ordinary identifier character in Java. Because no
 * field is final, each read fetches the current static value instead of a constant inlined at the
 * call site. For the same reason these fields cannot serve as case labels in a switch, which needs
 * compile-time constants, so branching on them takes if/else comparisons.
 */
public final class R$color {
  /**
   * Every ID here splits as 0xPPTTEEEE under the Android resource ID layout: PP is 0x7F, TT is
   * 0x06 and EEEE is the entry index. For any field, id >>> 16 gives 0x7F06 and id & 0xFFFF gives
   * its position among the fields counted from zero. This first field has index 0, and each later
   * line adds exactly one.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7F060000;
  /**
   * The _dark and _light forms of this name are adjacent, with _dark first, so here light equals
   * dark plus one: 0x7F060000 and 0x7F060001. The same holds for the other dark/light pairs listed
   * back to back below.
   */
  public static int abc_background_cache_hint_selector_material_light = 0x7F060001;
  public static int abc_btn_colored_borderless_text_material = 0x7F060002;
  public static int abc_btn_colored_text_material = 0x7F060003;
  public static int abc_color_highlight_material = 0x7F060004;
  /**
   * The unsuffixed name takes 0x0005 and its _light form 0x0006, because a name that is a prefix
   * of another sorts before it.
   */
  public static int abc_decor_view_status_guard = 0x7F060005;
  public static int abc_decor_view_status_guard_light = 0x7F060006;
  public static int abc_hint_foreground_material_dark = 0x7F060007;
  public static int abc_hint_foreground_material_light = 0x7F060008;
  public static int abc_primary_text_disable_only_material_dark = 0x7F060009;
  public static int abc_primary_text_disable_only_material_light = 0x7F06000A;
  public static int abc_primary_text_material_dark = 0x7F06000B;
  public static int abc_primary_text_material_light = 0x7F06000C;
  /**
   * The four abc_search_url_text entries take the consecutive indexes 0x000D to 0x0010, with the
   * bare name first and the _normal, _pressed and _selected forms after it in spelling order.
   */
  public static int abc_search_url_text = 0x7F06000D;
  public static int abc_search_url_text_normal = 0x7F06000E;
  public static int abc_search_url_text_pressed = 0x7F06000F;
  public static int abc_search_url_text_selected = 0x7F060010;
  public static int abc_secondary_text_material_dark = 0x7F060011;
  public static int abc_secondary_text_material_light = 0x7F060012;
  /**
   * Six tint IDs follow at 0x0013 to 0x0018. An ID is only a key. Whether it names a single color
   * or a state list keyed on pressed, checked or enabled state is decided by the resource it
   * points to. getColor yields one int, while getColorStateList returns the whole list.
   */
  public static int abc_tint_btn_checkable = 0x7F060013;
  public static int abc_tint_default = 0x7F060014;
  public static int abc_tint_edittext = 0x7F060015;
  public static int abc_tint_seek_thumb = 0x7F060016;
  public static int abc_tint_spinner = 0x7F060017;
  public static int abc_tint_switch_track = 0x7F060018;
  /**
   * accent pair at 0x0019 and 0x001A, dark before light.
   */
  public static int accent_material_dark = 0x7F060019;
  public static int accent_material_light = 0x7F06001A;
  /**
   * air_level_0 to air_level_6 hold seven consecutive IDs, 0x7F06001B to 0x7F060021, so
   * air_level_0 + n equals air_level_n for n from 0 to 6. With n = 7 the sum is 0x7F060022, which
   * is androidx_core_ripple_material_light. That lookup succeeds silently rather than failing, so
   * any arithmetic over this run must bound n itself.
   */
  public static int air_level_0 = 0x7F06001B;
  public static int air_level_1 = 0x7F06001C;
  public static int air_level_2 = 0x7F06001D;
  public static int air_level_3 = 0x7F06001E;
  public static int air_level_4 = 0x7F06001F;
  public static int air_level_5 = 0x7F060020;
  public static int air_level_6 = 0x7F060021;
  /**
   * The two androidx_core entries take 0x0022 and 0x0023. The four background entries that follow
   * form two dark/light pairs at 0x0024 to 0x0027.
   */
  public static int androidx_core_ripple_material_light = 0x7F060022;
  public static int androidx_core_secondary_text_default_material_light = 0x7F060023;
  public static int background_floating_material_dark = 0x7F060024;
  public static int background_floating_material_light = 0x7F060025;
  public static int background_material_dark = 0x7F060026;
  public static int background_material_light = 0x7F060027;
  /**
   * Ten base_ entries fill 0x0028 to 0x0031. Placement follows spelling and not role, so
   * cp_base_main_text_color sits apart from them at 0x0065 even though it shares words with them.
   */
  public static int base_constellation_text_color_blue = 0x7F060028;
  public static int base_cp_moon_page_bg = 0x7F060029;
  public static int base_cp_photography_blue_time_bg = 0x7F06002A;
  public static int base_cp_photography_gold_time_bg = 0x7F06002B;
  public static int base_cp_sub_white = 0x7F06002C;
  public static int base_cp_white = 0x7F06002D;
  public static int base_jp_detail_bg = 0x7F06002E;
  public static int base_jp_detail_loading_color = 0x7F06002F;
  public static int base_jp_report_list_main_text_color = 0x7F060030;
  public static int base_jp_report_list_subtext_color = 0x7F060031;
  /**
   * Index 0x0032. The IDs on either side belong to unrelated names, so neighbors in this table
   * share nothing but sort order.
   */
  public static int big_ad_bg_color = 0x7F060032;
  /**
   * black holds 0x7F060033, an ID and not a color. Passed to a method that takes an ARGB color
   * int, such as setTextColor(int) or setBackgroundColor(int), its bits are drawn as if they were
   * a color. getColor(R$color.black) first resolves it to the stored value.
   */
  public static int black = 0x7F060033;
  /**
   * The hex-like suffix in names such as black_070A0F only labels the entry. The field still holds
   * 0x7F060034, and the color the resource stores is found only through a resource lookup. The
   * five black_ entries run from 0x0034 to 0x0038.
   */
  public static int black_070A0F = 0x7F060034;
  public static int black_181818 = 0x7F060035;
  public static int black_1E2329 = 0x7F060036;
  public static int black_202121 = 0x7F060037;
  public static int black_80000000 = 0x7F060038;
  /**
   * Four blue_ entries at 0x0039 to 0x003C, ordered by the characters of their suffixes: 36, 4C,
   * 4F, 61.
   */
  public static int blue_367EEB = 0x7F060039;
  public static int blue_4C75E0 = 0x7F06003A;
  public static int blue_4FB6F0 = 0x7F06003B;
  public static int blue_61B3FF = 0x7F06003C;
  /**
   * Six bright_foreground entries at 0x003D to 0x0042, forming three dark/light pairs in which
   * each light ID is its dark ID plus one.
   */
  public static int bright_foreground_disabled_material_dark = 0x7F06003D;
  public static int bright_foreground_disabled_material_light = 0x7F06003E;
  public static int bright_foreground_inverse_material_dark = 0x7F06003F;
  public static int bright_foreground_inverse_material_light = 0x7F060040;
  public static int bright_foreground_material_dark = 0x7F060041;
  public static int bright_foreground_material_light = 0x7F060042;
  /**
   * Four browser_actions entries at 0x0043 to 0x0046, followed by the button pair at 0x0047 and
   * 0x0048.
   */
  public static int browser_actions_bg_grey = 0x7F060043;
  public static int browser_actions_divider_color = 0x7F060044;
  public static int browser_actions_text_color = 0x7F060045;
  public static int browser_actions_title_color = 0x7F060046;
  public static int button_material_dark = 0x7F060047;
  public static int button_material_light = 0x7F060048;
  /**
   * The call_notification pair takes 0x0049 and 0x004A. The four cardview entries that follow fill
   * 0x004B to 0x004E.
   */
  public static int call_notification_answer_color = 0x7F060049;
  public static int call_notification_decline_color = 0x7F06004A;
  public static int cardview_dark_background = 0x7F06004B;
  public static int cardview_light_background = 0x7F06004C;
  public static int cardview_shadow_end_color = 0x7F06004D;
  public static int cardview_shadow_start_color = 0x7F06004E;
  /**
   * colorNavigationBar lands at 0x004F, after cardview_ and before color_air_0, because the
   * comparison is case-sensitive: 'N' is 0x4E and '_' is 0x5F, so colorN sorts before color_.
   */
  public static int colorNavigationBar = 0x7F06004F;
  /**
   * color_air_0 to color_air_6 fill 0x0050 to 0x0056. Both this run and air_level_ are contiguous,
   * so color_air_n minus air_level_n is 0x35, or 53, for every n from 0 to 6. For example,
   * color_air_3 0x7F060053 minus air_level_3 0x7F06001E gives 0x35.
   */
  public static int color_air_0 = 0x7F060050;
  public static int color_air_1 = 0x7F060051;
  public static int color_air_2 = 0x7F060052;
  public static int color_air_3 = 0x7F060053;
  public static int color_air_4 = 0x7F060054;
  public static int color_air_5 = 0x7F060055;
  public static int color_air_6 = 0x7F060056;
  /**
   * Three color_ entries at 0x0057 to 0x0059 complete the color_ prefix group.
   */
  public static int color_exit_activity_rate_btn_text = 0x7F060057;
  public static int color_sub_title = 0x7F060058;
  public static int color_title_text = 0x7F060059;
  /**
   * Eleven common_google_signin_btn entries fill 0x005A to 0x0064: the dark variants with their
   * state suffixes, then the light ones, then the tint.
   */
  public static int common_google_signin_btn_text_dark = 0x7F06005A;
  public static int common_google_signin_btn_text_dark_default = 0x7F06005B;
  public static int common_google_signin_btn_text_dark_disabled = 0x7F06005C;
  public static int common_google_signin_btn_text_dark_focused = 0x7F06005D;
  public static int common_google_signin_btn_text_dark_pressed = 0x7F06005E;
  public static int common_google_signin_btn_text_light = 0x7F06005F;
  public static int common_google_signin_btn_text_light_default = 0x7F060060;
  public static int common_google_signin_btn_text_light_disabled = 0x7F060061;
  public static int common_google_signin_btn_text_light_focused = 0x7F060062;
  public static int common_google_signin_btn_text_light_pressed = 0x7F060063;
  public static int common_google_signin_btn_tint = 0x7F060064;
  /**
   * The two cp_base entries take 0x0065 and 0x0066. Five cyan_ entries follow at 0x0067 to 0x006B,
   * where six-digit and eight-digit suffixes mix freely because only their characters decide
   * order.
   */
  public static int cp_base_main_text_color = 0x7F060065;
  public static int cp_base_sub_text_color = 0x7F060066;
  public static int cyan_35F3FF = 0x7F060067;
  public static int cyan_CCF3FF = 0x7F060068;
  public static int cyan_DAFFFF = 0x7F060069;
  public static int cyan_FF2ACBCB = 0x7F06006A;
  public static int cyan_FF49FFFF = 0x7F06006B;
  /**
   * design_bottom_navigation_shadow_color and design_box_stroke_color take 0x006C and 0x006D,
   * before the two design_ default color runs.
   */
  public static int design_bottom_navigation_shadow_color = 0x7F06006C;
  public static int design_box_stroke_color = 0x7F06006D;
  /**
   * Thirteen design_dark_default_color entries fill 0x006E to 0x007A. The matching
   * design_default_color run at 0x007B to 0x0087 uses the same suffixes in the same order. Each
   * unsuffixed-dark ID is therefore its dark ID plus 13: design_dark_default_color_primary 0x0075
   * plus 13 is design_default_color_primary 0x0082.
   */
  public static int design_dark_default_color_background = 0x7F06006E;
  public static int design_dark_default_color_error = 0x7F06006F;
  public static int design_dark_default_color_on_background = 0x7F060070;
  public static int design_dark_default_color_on_error = 0x7F060071;
  public static int design_dark_default_color_on_primary = 0x7F060072;
  public static int design_dark_default_color_on_secondary = 0x7F060073;
  public static int design_dark_default_color_on_surface = 0x7F060074;
  public static int design_dark_default_color_primary = 0x7F060075;
  public static int design_dark_default_color_primary_dark = 0x7F060076;
  public static int design_dark_default_color_primary_variant = 0x7F060077;
  public static int design_dark_default_color_secondary = 0x7F060078;
  public static int design_dark_default_color_secondary_variant = 0x7F060079;
  public static int design_dark_default_color_surface = 0x7F06007A;
  /**
   * Start of the thirteen light-side design defaults, 0x007B to 0x0087, in step with the dark run
   * above.
   */
  public static int design_default_color_background = 0x7F06007B;
  public static int design_default_color_error = 0x7F06007C;
  public static int design_default_color_on_background = 0x7F06007D;
  public static int design_default_color_on_error = 0x7F06007E;
  public static int design_default_color_on_primary = 0x7F06007F;
  public static int design_default_color_on_secondary = 0x7F060080;
  public static int design_default_color_on_surface = 0x7F060081;
  public static int design_default_color_primary = 0x7F060082;
  public static int design_default_color_primary_dark = 0x7F060083;
  public static int design_default_color_primary_variant = 0x7F060084;
  public static int design_default_color_secondary = 0x7F060085;
  public static int design_default_color_secondary_variant = 0x7F060086;
  public static int design_default_color_surface = 0x7F060087;
  /**
   * design_error takes 0x0088. The seven design_fab shadow and stroke entries follow at 0x0089 to
   * 0x008F, then design_icon_tint at 0x0090 and design_snackbar_background_color at 0x0091.
   */
  public static int design_error = 0x7F060088;
  public static int design_fab_shadow_end_color = 0x7F060089;
  public static int design_fab_shadow_mid_color = 0x7F06008A;
  public static int design_fab_shadow_start_color = 0x7F06008B;
  public static int design_fab_stroke_end_inner_color = 0x7F06008C;
  public static int design_fab_stroke_end_outer_color = 0x7F06008D;
  public static int design_fab_stroke_top_inner_color = 0x7F06008E;
  public static int design_fab_stroke_top_outer_color = 0x7F06008F;
  public static int design_icon_tint = 0x7F060090;
  public static int design_snackbar_background_color = 0x7F060091;
  /**
   * Four dim_foreground entries at 0x0092 to 0x0095, ordered disabled_dark, disabled_light, dark,
   * light, because "disabled" sorts before "material".
   */
  public static int dim_foreground_disabled_material_dark = 0x7F060092;
  public static int dim_foreground_disabled_material_light = 0x7F060093;
  public static int dim_foreground_material_dark = 0x7F060094;
  public static int dim_foreground_material_light = 0x7F060095;
  /**
   * The error_color pair takes 0x0096 and 0x0097.
   */
  public static int error_color_material_dark = 0x7F060096;
  public static int error_color_material_light = 0x7F060097;
  /**
   * exit_text_defaust and exit_text_select take 0x0098 and 0x0099. Code that names them must match
   * this spelling exactly, or it will not compile.
   */
  public static int exit_text_defaust = 0x7F060098;
  public static int exit_text_select = 0x7F060099;
  /**
   * The foreground pair takes 0x009A and 0x009B, after the exit_ entries.
   */
  public static int foreground_material_dark = 0x7F06009A;
  public static int foreground_material_light = 0x7F06009B;
  /**
   * Nine gold_ entries fill 0x009C to 0x00A4, ordered by character codes, with digits before
   * capitals. That puts gold_19FA9E2B first, gold_E8FA9E2B at 0x00A0 before gold_FA9E2B at 0x00A1,
   * and gold_progress last because lowercase 'p' follows every capital.
   */
  public static int gold_19FA9E2B = 0x7F06009C;
  public static int gold_26FA9E2B = 0x7F06009D;
  public static int gold_33FA9E2B = 0x7F06009E;
  public static int gold_80FA9E2B = 0x7F06009F;
  public static int gold_E8FA9E2B = 0x7F0600A0;
  public static int gold_FA9E2B = 0x7F0600A1;
  public static int gold_FFC368 = 0x7F0600A2;
  public static int gold_FFFFCD1E = 0x7F0600A3;
  public static int gold_progress = 0x7F0600A4;
  /**
   * Three gray_ entries at 0x00A5 to 0x00A7. gray_7a7a7a uses lowercase letters in its name, which
   * changes only the identifier, not its ID.
   */
  public static int gray_2A2B2B = 0x7F0600A5;
  public static int gray_454545 = 0x7F0600A6;
  public static int gray_7a7a7a = 0x7F0600A7;
  /**
   * green_35FFDB takes 0x00A8, and the highlighted_text pair follows at 0x00A9 and 0x00AA.
   */
  public static int green_35FFDB = 0x7F0600A8;
  public static int highlighted_text_material_dark = 0x7F0600A9;
  public static int highlighted_text_material_light = 0x7F0600AA;
  /**
   * item_weather_icon_color takes 0x00AB, directly before the quavitia_ run.
   */
  public static int item_weather_icon_color = 0x7F0600AB;
  /**
   * Nine quavitia_iab_vip entries fill 0x00AC to 0x00B4 between item_weather_icon_color and
   * linght_blue, so the spelling of a name does not always predict its position. An ID must always
   * come from its field, never from a name's rank in the alphabet.
   */
  public static int quavitia_iab_vip_btn_1 = 0x7F0600AC;
  public static int quavitia_iab_vip_btn_2 = 0x7F0600AD;
  public static int quavitia_iab_vip_select_1 = 0x7F0600AE;
  public static int quavitia_iab_vip_select_2 = 0x7F0600AF;
  public static int quavitia_iab_vip_text_btn = 0x7F0600B0;
  public static int quavitia_iab_vip_text_header = 0x7F0600B1;
  public static int quavitia_iab_vip_text_high = 0x7F0600B2;
  public static int quavitia_iab_vip_text_normal = 0x7F0600B3;
  public static int quavitia_iab_vip_text_sub = 0x7F0600B4;
  /**
   * linght_blue takes 0x00B5 and loading_bg 0x00B6, ending the entries before the long m3_ block.
   */
  public static int linght_blue = 0x7F0600B5;
  public static int loading_bg = 0x7F0600B6;
  /**
   * The m3_ entries run from here at 0x00B7 through m3_tonal_button_ripple_color_selector at
   * 0x0269, 435 consecutive IDs.
   */
  public static int m3_appbar_overlay_color = 0x7F0600B7;
  public static int m3_assist_chip_icon_tint_color = 0x7F0600B8;
  public static int m3_assist_chip_stroke_color = 0x7F0600B9;
  public static int m3_bottom_sheet_drag_handle_color = 0x7F0600BA;
  /**
   * Five m3_button entries at 0x00BB to 0x00BF. The names ending in _selector or _color say
   * nothing the int can check, since the type byte is 0x06 for all of them.
   */
  public static int m3_button_background_color_selector = 0x7F0600BB;
  public static int m3_button_foreground_color_selector = 0x7F0600BC;
  public static int m3_button_outline_color_selector = 0x7F0600BD;
  public static int m3_button_ripple_color = 0x7F0600BE;
  public static int m3_button_ripple_color_selector = 0x7F0600BF;
  public static int m3_calendar_item_disabled_text = 0x7F0600C0;
  public static int m3_calendar_item_stroke_color = 0x7F0600C1;
  public static int m3_card_foreground_color = 0x7F0600C2;
  public static int m3_card_ripple_color = 0x7F0600C3;
  public static int m3_card_stroke_color = 0x7F0600C4;
  public static int m3_checkbox_button_icon_tint = 0x7F0600C5;
  public static int m3_checkbox_button_tint = 0x7F0600C6;
  public static int m3_chip_assist_text_color = 0x7F0600C7;
  public static int m3_chip_background_color = 0x7F0600C8;
  public static int m3_chip_ripple_color = 0x7F0600C9;
  public static int m3_chip_stroke_color = 0x7F0600CA;
  public static int m3_chip_text_color = 0x7F0600CB;
  /**
   * Five m3_dark text entries at 0x00CC to 0x00D0, then two m3_default entries at 0x00D1 and
   * 0x00D2, then ten m3_dynamic ones from 0x00D3.
   */
  public static int m3_dark_default_color_primary_text = 0x7F0600CC;
  public static int m3_dark_default_color_secondary_text = 0x7F0600CD;
  public static int m3_dark_highlighted_text = 0x7F0600CE;
  public static int m3_dark_hint_foreground = 0x7F0600CF;
  public static int m3_dark_primary_text_disable_only = 0x7F0600D0;
  public static int m3_default_color_primary_text = 0x7F0600D1;
  public static int m3_default_color_secondary_text = 0x7F0600D2;
  public static int m3_dynamic_dark_default_color_primary_text = 0x7F0600D3;
  public static int m3_dynamic_dark_default_color_secondary_text = 0x7F0600D4;
  public static int m3_dynamic_dark_highlighted_text = 0x7F0600D5;
  public static int m3_dynamic_dark_hint_foreground = 0x7F0600D6;
  public static int m3_dynamic_dark_primary_text_disable_only = 0x7F0600D7;
  public static int m3_dynamic_default_color_primary_text = 0x7F0600D8;
  public static int m3_dynamic_default_color_secondary_text = 0x7F0600D9;
  public static int m3_dynamic_highlighted_text = 0x7F0600DA;
  public static int m3_dynamic_hint_foreground = 0x7F0600DB;
  public static int m3_dynamic_primary_text_disable_only = 0x7F0600DC;
  /**
   * Starts a run of FAB, icon-button and highlight entries from 0x00DD. Each still resolves only
   * through a resource lookup, like every other field here.
   */
  public static int m3_efab_ripple_color_selector = 0x7F0600DD;
  public static int m3_elevated_chip_background_color = 0x7F0600DE;
  public static int m3_fab_efab_background_color_selector = 0x7F0600DF;
  public static int m3_fab_efab_foreground_color_selector = 0x7F0600E0;
  public static int m3_fab_ripple_color_selector = 0x7F0600E1;
  public static int m3_filled_icon_button_container_color_selector = 0x7F0600E2;
  public static int m3_highlighted_text = 0x7F0600E3;
  public static int m3_hint_foreground = 0x7F0600E4;
  public static int m3_icon_button_icon_color_selector = 0x7F0600E5;
  /**
   * m3_navigation entries span 0x00E6 to 0x00EF, with the bar, item and rail names interleaved by
   * spelling.
   */
  public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7F0600E6;
  public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7F0600E7;
  public static int m3_navigation_bar_ripple_color_selector = 0x7F0600E8;
  public static int m3_navigation_item_background_color = 0x7F0600E9;
  public static int m3_navigation_item_icon_tint = 0x7F0600EA;
  public static int m3_navigation_item_ripple_color = 0x7F0600EB;
  public static int m3_navigation_item_text_color = 0x7F0600EC;
  public static int m3_navigation_rail_item_with_indicator_icon_tint = 0x7F0600ED;
  public static int m3_navigation_rail_item_with_indicator_label_tint = 0x7F0600EE;
  public static int m3_navigation_rail_ripple_color_selector = 0x7F0600EF;
  public static int m3_popupmenu_overlay_color = 0x7F0600F0;
  public static int m3_primary_text_disable_only = 0x7F0600F1;
  public static int m3_radiobutton_button_tint = 0x7F0600F2;
  public static int m3_radiobutton_ripple_tint = 0x7F0600F3;
  /**
   * m3_ref_palette_black at 0x00F4 and m3_ref_palette_white at 0x01A5 bracket 176 palette entries,
   * since "black" sorts before "dynamic" and "white" after "tertiary".
   */
  public static int m3_ref_palette_black = 0x7F0600F4;
  /**
   * Twenty-four dynamic neutral tones fill 0x00F5 to 0x010C in string order rather than numeric
   * order: neutral0 is 0x00F5, neutral10 0x00F6, neutral100 0x00F7 and neutral12 0x00F8. A tone
   * number therefore cannot be turned into an ID by arithmetic.
   */
  public static int m3_ref_palette_dynamic_neutral0 = 0x7F0600F5;
  public static int m3_ref_palette_dynamic_neutral10 = 0x7F0600F6;
  public static int m3_ref_palette_dynamic_neutral100 = 0x7F0600F7;
  public static int m3_ref_palette_dynamic_neutral12 = 0x7F0600F8;
  public static int m3_ref_palette_dynamic_neutral17 = 0x7F0600F9;
  public static int m3_ref_palette_dynamic_neutral20 = 0x7F0600FA;
  public static int m3_ref_palette_dynamic_neutral22 = 0x7F0600FB;
  public static int m3_ref_palette_dynamic_neutral24 = 0x7F0600FC;
  public static int m3_ref_palette_dynamic_neutral30 = 0x7F0600FD;
  /**
   * neutral4 lands at 0x00FE, after neutral30 at 0x00FD and before neutral40 at 0x00FF. This is
   * because '3' precedes '4', and "4" is a prefix of "40".
   */
  public static int m3_ref_palette_dynamic_neutral4 = 0x7F0600FE;
  public static int m3_ref_palette_dynamic_neutral40 = 0x7F0600FF;
  /**
   * neutral50 carries the entry index from 0x00FF to 0x0100 while the 0x7F06 prefix stays the
   * same. Reading only the lowest byte of an ID would give 0x00 here and clash with the first
   * field, so comparisons must use the full int.
   */
  public static int m3_ref_palette_dynamic_neutral50 = 0x7F060100;
  public static int m3_ref_palette_dynamic_neutral6 = 0x7F060101;
  public static int m3_ref_palette_dynamic_neutral60 = 0x7F060102;
  public static int m3_ref_palette_dynamic_neutral70 = 0x7F060103;
  public static int m3_ref_palette_dynamic_neutral80 = 0x7F060104;
  public static int m3_ref_palette_dynamic_neutral87 = 0x7F060105;
  public static int m3_ref_palette_dynamic_neutral90 = 0x7F060106;
  public static int m3_ref_palette_dynamic_neutral92 = 0x7F060107;
  public static int m3_ref_palette_dynamic_neutral94 = 0x7F060108;
  public static int m3_ref_palette_dynamic_neutral95 = 0x7F060109;
  public static int m3_ref_palette_dynamic_neutral96 = 0x7F06010A;
  public static int m3_ref_palette_dynamic_neutral98 = 0x7F06010B;
  public static int m3_ref_palette_dynamic_neutral99 = 0x7F06010C;
  /**
   * Twenty-four dynamic neutral_variant tones fill 0x010D to 0x0124 with the same suffixes as the
   * neutral run. Each variant ID is therefore its neutral ID plus 24: 0x00F5 plus 0x18 is 0x010D.
   */
  public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7F06010D;
  public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7F06010E;
  public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7F06010F;
  public static int m3_ref_palette_dynamic_neutral_variant12 = 0x7F060110;
  public static int m3_ref_palette_dynamic_neutral_variant17 = 0x7F060111;
  public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7F060112;
  public static int m3_ref_palette_dynamic_neutral_variant22 = 0x7F060113;
  public static int m3_ref_palette_dynamic_neutral_variant24 = 0x7F060114;
  public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7F060115;
  public static int m3_ref_palette_dynamic_neutral_variant4 = 0x7F060116;
  public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7F060117;
  public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7F060118;
  public static int m3_ref_palette_dynamic_neutral_variant6 = 0x7F060119;
  public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7F06011A;
  public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7F06011B;
  public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7F06011C;
  public static int m3_ref_palette_dynamic_neutral_variant87 = 0x7F06011D;
  public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7F06011E;
  public static int m3_ref_palette_dynamic_neutral_variant92 = 0x7F06011F;
  public static int m3_ref_palette_dynamic_neutral_variant94 = 0x7F060120;
  public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7F060121;
  public static int m3_ref_palette_dynamic_neutral_variant96 = 0x7F060122;
  public static int m3_ref_palette_dynamic_neutral_variant98 = 0x7F060123;
  public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7F060124;
  /**
   * Thirteen dynamic primary tones fill 0x0125 to 0x0131: 0, 10, 100, 20, up to 99. This run lacks
   * the 12, 17, 22, 24, 4, 6, 87, 92, 94, 96 and 98 steps that the neutral runs carry.
   */
  public static int m3_ref_palette_dynamic_primary0 = 0x7F060125;
  public static int m3_ref_palette_dynamic_primary10 = 0x7F060126;
  public static int m3_ref_palette_dynamic_primary100 = 0x7F060127;
  public static int m3_ref_palette_dynamic_primary20 = 0x7F060128;
  public static int m3_ref_palette_dynamic_primary30 = 0x7F060129;
  public static int m3_ref_palette_dynamic_primary40 = 0x7F06012A;
  public static int m3_ref_palette_dynamic_primary50 = 0x7F06012B;
  public static int m3_ref_palette_dynamic_primary60 = 0x7F06012C;
  public static int m3_ref_palette_dynamic_primary70 = 0x7F06012D;
  public static int m3_ref_palette_dynamic_primary80 = 0x7F06012E;
  public static int m3_ref_palette_dynamic_primary90 = 0x7F06012F;
  public static int m3_ref_palette_dynamic_primary95 = 0x7F060130;
  public static int m3_ref_palette_dynamic_primary99 = 0x7F060131;
  /**
   * Thirteen dynamic secondary tones at 0x0132 to 0x013E. Each is its dynamic primary counterpart
   * plus 13: primary40 0x012A plus 13 is secondary40 0x0137.
   */
  public static int m3_ref_palette_dynamic_secondary0 = 0x7F060132;
  public static int m3_ref_palette_dynamic_secondary10 = 0x7F060133;
  public static int m3_ref_palette_dynamic_secondary100 = 0x7F060134;
  public static int m3_ref_palette_dynamic_secondary20 = 0x7F060135;
  public static int m3_ref_palette_dynamic_secondary30 = 0x7F060136;
  public static int m3_ref_palette_dynamic_secondary40 = 0x7F060137;
  public static int m3_ref_palette_dynamic_secondary50 = 0x7F060138;
  public static int m3_ref_palette_dynamic_secondary60 = 0x7F060139;
  public static int m3_ref_palette_dynamic_secondary70 = 0x7F06013A;
  public static int m3_ref_palette_dynamic_secondary80 = 0x7F06013B;
  public static int m3_ref_palette_dynamic_secondary90 = 0x7F06013C;
  public static int m3_ref_palette_dynamic_secondary95 = 0x7F06013D;
  public static int m3_ref_palette_dynamic_secondary99 = 0x7F06013E;
  /**
   * Thirteen dynamic tertiary tones at 0x013F to 0x014B, again 13 past secondary. For example,
   * tertiary40 is 0x0144.
   */
  public static int m3_ref_palette_dynamic_tertiary0 = 0x7F06013F;
  public static int m3_ref_palette_dynamic_tertiary10 = 0x7F060140;
  public static int m3_ref_palette_dynamic_tertiary100 = 0x7F060141;
  public static int m3_ref_palette_dynamic_tertiary20 = 0x7F060142;
  public static int m3_ref_palette_dynamic_tertiary30 = 0x7F060143;
  public static int m3_ref_palette_dynamic_tertiary40 = 0x7F060144;
  public static int m3_ref_palette_dynamic_tertiary50 = 0x7F060145;
  public static int m3_ref_palette_dynamic_tertiary60 = 0x7F060146;
  public static int m3_ref_palette_dynamic_tertiary70 = 0x7F060147;
  public static int m3_ref_palette_dynamic_tertiary80 = 0x7F060148;
  public static int m3_ref_palette_dynamic_tertiary90 = 0x7F060149;
  public static int m3_ref_palette_dynamic_tertiary95 = 0x7F06014A;
  public static int m3_ref_palette_dynamic_tertiary99 = 0x7F06014B;
  /**
   * Thirteen error tones at 0x014C to 0x0158 with the 0, 10, 100, 20 to 99 suffix order of the
   * dynamic primary run.
   */
  public static int m3_ref_palette_error0 = 0x7F06014C;
  public static int m3_ref_palette_error10 = 0x7F06014D;
  public static int m3_ref_palette_error100 = 0x7F06014E;
  public static int m3_ref_palette_error20 = 0x7F06014F;
  public static int m3_ref_palette_error30 = 0x7F060150;
  public static int m3_ref_palette_error40 = 0x7F060151;
  public static int m3_ref_palette_error50 = 0x7F060152;
  public static int m3_ref_palette_error60 = 0x7F060153;
  public static int m3_ref_palette_error70 = 0x7F060154;
  public static int m3_ref_palette_error80 = 0x7F060155;
  public static int m3_ref_palette_error90 = 0x7F060156;
  public static int m3_ref_palette_error95 = 0x7F060157;
  public static int m3_ref_palette_error99 = 0x7F060158;
  /**
   * Twenty-four non-dynamic neutral tones fill 0x0159 to 0x0170, with neutral4 again falling
   * between neutral30 and neutral40.
   */
  public static int m3_ref_palette_neutral0 = 0x7F060159;
  public static int m3_ref_palette_neutral10 = 0x7F06015A;
  public static int m3_ref_palette_neutral100 = 0x7F06015B;
  public static int m3_ref_palette_neutral12 = 0x7F06015C;
  public static int m3_ref_palette_neutral17 = 0x7F06015D;
  public static int m3_ref_palette_neutral20 = 0x7F06015E;
  public static int m3_ref_palette_neutral22 = 0x7F06015F;
  public static int m3_ref_palette_neutral24 = 0x7F060160;
  public static int m3_ref_palette_neutral30 = 0x7F060161;
  public static int m3_ref_palette_neutral4 = 0x7F060162;
  public static int m3_ref_palette_neutral40 = 0x7F060163;
  public static int m3_ref_palette_neutral50 = 0x7F060164;
  public static int m3_ref_palette_neutral6 = 0x7F060165;
  public static int m3_ref_palette_neutral60 = 0x7F060166;
  public static int m3_ref_palette_neutral70 = 0x7F060167;
  public static int m3_ref_palette_neutral80 = 0x7F060168;
  public static int m3_ref_palette_neutral87 = 0x7F060169;
  public static int m3_ref_palette_neutral90 = 0x7F06016A;
  public static int m3_ref_palette_neutral92 = 0x7F06016B;
  public static int m3_ref_palette_neutral94 = 0x7F06016C;
  public static int m3_ref_palette_neutral95 = 0x7F06016D;
  public static int m3_ref_palette_neutral96 = 0x7F06016E;
  public static int m3_ref_palette_neutral98 = 0x7F06016F;
  public static int m3_ref_palette_neutral99 = 0x7F060170;
  /**
   * Only thirteen non-dynamic neutral_variant tones, 0x0171 to 0x017D, against twenty-four in the
   * dynamic neutral_variant run. An offset that maps one family onto the other holds for neither
   * the count nor the positions.
   */
  public static int m3_ref_palette_neutral_variant0 = 0x7F060171;
  public static int m3_ref_palette_neutral_variant10 = 0x7F060172;
  public static int m3_ref_palette_neutral_variant100 = 0x7F060173;
  public static int m3_ref_palette_neutral_variant20 = 0x7F060174;
  public static int m3_ref_palette_neutral_variant30 = 0x7F060175;
  public static int m3_ref_palette_neutral_variant40 = 0x7F060176;
  public static int m3_ref_palette_neutral_variant50 = 0x7F060177;
  public static int m3_ref_palette_neutral_variant60 = 0x7F060178;
  public static int m3_ref_palette_neutral_variant70 = 0x7F060179;
  public static int m3_ref_palette_neutral_variant80 = 0x7F06017A;
  public static int m3_ref_palette_neutral_variant90 = 0x7F06017B;
  public static int m3_ref_palette_neutral_variant95 = 0x7F06017C;
  public static int m3_ref_palette_neutral_variant99 = 0x7F06017D;
  /**
   * Thirteen primary tones at 0x017E to 0x018A, followed by secondary at 0x018B and tertiary at
   * 0x0198, each run thirteen long.
   */
  public static int m3_ref_palette_primary0 = 0x7F06017E;
  public static int m3_ref_palette_primary10 = 0x7F06017F;
  public static int m3_ref_palette_primary100 = 0x7F060180;
  public static int m3_ref_palette_primary20 = 0x7F060181;
  public static int m3_ref_palette_primary30 = 0x7F060182;
  public static int m3_ref_palette_primary40 = 0x7F060183;
  public static int m3_ref_palette_primary50 = 0x7F060184;
  public static int m3_ref_palette_primary60 = 0x7F060185;
  public static int m3_ref_palette_primary70 = 0x7F060186;
  public static int m3_ref_palette_primary80 = 0x7F060187;
  public static int m3_ref_palette_primary90 = 0x7F060188;
  public static int m3_ref_palette_primary95 = 0x7F060189;
  public static int m3_ref_palette_primary99 = 0x7F06018A;
  public static int m3_ref_palette_secondary0 = 0x7F06018B;
  public static int m3_ref_palette_secondary10 = 0x7F06018C;
  public static int m3_ref_palette_secondary100 = 0x7F06018D;
  public static int m3_ref_palette_secondary20 = 0x7F06018E;
  public static int m3_ref_palette_secondary30 = 0x7F06018F;
  public static int m3_ref_palette_secondary40 = 0x7F060190;
  public static int m3_ref_palette_secondary50 = 0x7F060191;
  public static int m3_ref_palette_secondary60 = 0x7F060192;
  public static int m3_ref_palette_secondary70 = 0x7F060193;
  public static int m3_ref_palette_secondary80 = 0x7F060194;
  public static int m3_ref_palette_secondary90 = 0x7F060195;
  public static int m3_ref_palette_secondary95 = 0x7F060196;
  public static int m3_ref_palette_secondary99 = 0x7F060197;
  public static int m3_ref_palette_tertiary0 = 0x7F060198;
  public static int m3_ref_palette_tertiary10 = 0x7F060199;
  public static int m3_ref_palette_tertiary100 = 0x7F06019A;
  public static int m3_ref_palette_tertiary20 = 0x7F06019B;
  public static int m3_ref_palette_tertiary30 = 0x7F06019C;
  public static int m3_ref_palette_tertiary40 = 0x7F06019D;
  public static int m3_ref_palette_tertiary50 = 0x7F06019E;
  public static int m3_ref_palette_tertiary60 = 0x7F06019F;
  public static int m3_ref_palette_tertiary70 = 0x7F0601A0;
  public static int m3_ref_palette_tertiary80 = 0x7F0601A1;
  public static int m3_ref_palette_tertiary90 = 0x7F0601A2;
  public static int m3_ref_palette_tertiary95 = 0x7F0601A3;
  public static int m3_ref_palette_tertiary99 = 0x7F0601A4;
  /**
   * m3_ref_palette_white at 0x01A5 closes the palette block. Selection, slider and switch entries
   * follow up to 0x01B0.
   */
  public static int m3_ref_palette_white = 0x7F0601A5;
  public static int m3_selection_control_ripple_color_selector = 0x7F0601A6;
  public static int m3_simple_item_ripple_color = 0x7F0601A7;
  /**
   * Seven m3_slider entries at 0x01A8 to 0x01AE, where each _legacy name directly follows its base
   * name when one exists.
   */
  public static int m3_slider_active_track_color = 0x7F0601A8;
  public static int m3_slider_active_track_color_legacy = 0x7F0601A9;
  public static int m3_slider_halo_color_legacy = 0x7F0601AA;
  public static int m3_slider_inactive_track_color = 0x7F0601AB;
  public static int m3_slider_inactive_track_color_legacy = 0x7F0601AC;
  public static int m3_slider_thumb_color = 0x7F0601AD;
  public static int m3_slider_thumb_color_legacy = 0x7F0601AE;
  public static int m3_switch_thumb_tint = 0x7F0601AF;
  public static int m3_switch_track_tint = 0x7F0601B0;
  /**
   * Thirty-four m3_sys_color_dark entries fill 0x01B1 to 0x01D2. The dynamic_dark run right after
   * uses the same suffixes, so each dynamic_dark ID is its dark ID plus 34, or 0x22:
   * dark_background 0x01B1 maps to dynamic_dark_background 0x01D3.
   */
  public static int m3_sys_color_dark_background = 0x7F0601B1;
  public static int m3_sys_color_dark_error = 0x7F0601B2;
  public static int m3_sys_color_dark_error_container = 0x7F0601B3;
  public static int m3_sys_color_dark_inverse_on_surface = 0x7F0601B4;
  public static int m3_sys_color_dark_inverse_primary = 0x7F0601B5;
  public static int m3_sys_color_dark_inverse_surface = 0x7F0601B6;
  public static int m3_sys_color_dark_on_background = 0x7F0601B7;
  public static int m3_sys_color_dark_on_error = 0x7F0601B8;
  public static int m3_sys_color_dark_on_error_container = 0x7F0601B9;
  public static int m3_sys_color_dark_on_primary = 0x7F0601BA;
  public static int m3_sys_color_dark_on_primary_container = 0x7F0601BB;
  public static int m3_sys_color_dark_on_secondary = 0x7F0601BC;
  public static int m3_sys_color_dark_on_secondary_container = 0x7F0601BD;
  public static int m3_sys_color_dark_on_surface = 0x7F0601BE;
  public static int m3_sys_color_dark_on_surface_variant = 0x7F0601BF;
  public static int m3_sys_color_dark_on_tertiary = 0x7F0601C0;
  public static int m3_sys_color_dark_on_tertiary_container = 0x7F0601C1;
  public static int m3_sys_color_dark_outline = 0x7F0601C2;
  public static int m3_sys_color_dark_outline_variant = 0x7F0601C3;
  public static int m3_sys_color_dark_primary = 0x7F0601C4;
  public static int m3_sys_color_dark_primary_container = 0x7F0601C5;
  public static int m3_sys_color_dark_secondary = 0x7F0601C6;
  public static int m3_sys_color_dark_secondary_container = 0x7F0601C7;
  public static int m3_sys_color_dark_surface = 0x7F0601C8;
  public static int m3_sys_color_dark_surface_bright = 0x7F0601C9;
  public static int m3_sys_color_dark_surface_container = 0x7F0601CA;
  public static int m3_sys_color_dark_surface_container_high = 0x7F0601CB;
  public static int m3_sys_color_dark_surface_container_highest = 0x7F0601CC;
  public static int m3_sys_color_dark_surface_container_low = 0x7F0601CD;
  public static int m3_sys_color_dark_surface_container_lowest = 0x7F0601CE;
  public static int m3_sys_color_dark_surface_dim = 0x7F0601CF;
  public static int m3_sys_color_dark_surface_variant = 0x7F0601D0;
  public static int m3_sys_color_dark_tertiary = 0x7F0601D1;
  public static int m3_sys_color_dark_tertiary_container = 0x7F0601D2;
  /**
   * Thirty-four dynamic_dark entries at 0x01D3 to 0x01F4. dynamic_light follows 34 later, so
   * dynamic_dark_primary 0x01E6 pairs with dynamic_light_primary 0x0208.
   */
  public static int m3_sys_color_dynamic_dark_background = 0x7F0601D3;
  public static int m3_sys_color_dynamic_dark_error = 0x7F0601D4;
  public static int m3_sys_color_dynamic_dark_error_container = 0x7F0601D5;
  public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7F0601D6;
  public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7F0601D7;
  public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7F0601D8;
  public static int m3_sys_color_dynamic_dark_on_background = 0x7F0601D9;
  public static int m3_sys_color_dynamic_dark_on_error = 0x7F0601DA;
  public static int m3_sys_color_dynamic_dark_on_error_container = 0x7F0601DB;
  public static int m3_sys_color_dynamic_dark_on_primary = 0x7F0601DC;
  public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7F0601DD;
  public static int m3_sys_color_dynamic_dark_on_secondary = 0x7F0601DE;
  public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7F0601DF;
  public static int m3_sys_color_dynamic_dark_on_surface = 0x7F0601E0;
  public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7F0601E1;
  public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7F0601E2;
  public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7F0601E3;
  public static int m3_sys_color_dynamic_dark_outline = 0x7F0601E4;
  public static int m3_sys_color_dynamic_dark_outline_variant = 0x7F0601E5;
  public static int m3_sys_color_dynamic_dark_primary = 0x7F0601E6;
  public static int m3_sys_color_dynamic_dark_primary_container = 0x7F0601E7;
  public static int m3_sys_color_dynamic_dark_secondary = 0x7F0601E8;
  public static int m3_sys_color_dynamic_dark_secondary_container = 0x7F0601E9;
  public static int m3_sys_color_dynamic_dark_surface = 0x7F0601EA;
  public static int m3_sys_color_dynamic_dark_surface_bright = 0x7F0601EB;
  public static int m3_sys_color_dynamic_dark_surface_container = 0x7F0601EC;
  public static int m3_sys_color_dynamic_dark_surface_container_high = 0x7F0601ED;
  public static int m3_sys_color_dynamic_dark_surface_container_highest = 0x7F0601EE;
  public static int m3_sys_color_dynamic_dark_surface_container_low = 0x7F0601EF;
  public static int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7F0601F0;
  public static int m3_sys_color_dynamic_dark_surface_dim = 0x7F0601F1;
  public static int m3_sys_color_dynamic_dark_surface_variant = 0x7F0601F2;
  public static int m3_sys_color_dynamic_dark_tertiary = 0x7F0601F3;
  public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7F0601F4;
  /**
   * Thirty-four dynamic_light entries at 0x01F5 to 0x0216. The non-dynamic light run sits 46
   * further on, not 34, because twelve dynamic fixed entries come in between:
   * dynamic_light_primary 0x0208 plus 0x2E is light_primary 0x0236.
   */
  public static int m3_sys_color_dynamic_light_background = 0x7F0601F5;
  public static int m3_sys_color_dynamic_light_error = 0x7F0601F6;
  public static int m3_sys_color_dynamic_light_error_container = 0x7F0601F7;
  public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7F0601F8;
  public static int m3_sys_color_dynamic_light_inverse_primary = 0x7F0601F9;
  public static int m3_sys_color_dynamic_light_inverse_surface = 0x7F0601FA;
  public static int m3_sys_color_dynamic_light_on_background = 0x7F0601FB;
  public static int m3_sys_color_dynamic_light_on_error = 0x7F0601FC;
  public static int m3_sys_color_dynamic_light_on_error_container = 0x7F0601FD;
  public static int m3_sys_color_dynamic_light_on_primary = 0x7F0601FE;
  public static int m3_sys_color_dynamic_light_on_primary_container = 0x7F0601FF;
  public static int m3_sys_color_dynamic_light_on_secondary = 0x7F060200;
  public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7F060201;
  public static int m3_sys_color_dynamic_light_on_surface = 0x7F060202;
  public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7F060203;
  public static int m3_sys_color_dynamic_light_on_tertiary = 0x7F060204;
  public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7F060205;
  public static int m3_sys_color_dynamic_light_outline = 0x7F060206;
  public static int m3_sys_color_dynamic_light_outline_variant = 0x7F060207;
  public static int m3_sys_color_dynamic_light_primary = 0x7F060208;
  public static int m3_sys_color_dynamic_light_primary_container = 0x7F060209;
  public static int m3_sys_color_dynamic_light_secondary = 0x7F06020A;
  public static int m3_sys_color_dynamic_light_secondary_container = 0x7F06020B;
  public static int m3_sys_color_dynamic_light_surface = 0x7F06020C;
  public static int m3_sys_color_dynamic_light_surface_bright = 0x7F06020D;
  public static int m3_sys_color_dynamic_light_surface_container = 0x7F06020E;
  public static int m3_sys_color_dynamic_light_surface_container_high = 0x7F06020F;
  public static int m3_sys_color_dynamic_light_surface_container_highest = 0x7F060210;
  public static int m3_sys_color_dynamic_light_surface_container_low = 0x7F060211;
  public static int m3_sys_color_dynamic_light_surface_container_lowest = 0x7F060212;
  public static int m3_sys_color_dynamic_light_surface_dim = 0x7F060213;
  public static int m3_sys_color_dynamic_light_surface_variant = 0x7F060214;
  public static int m3_sys_color_dynamic_light_tertiary = 0x7F060215;
  public static int m3_sys_color_dynamic_light_tertiary_container = 0x7F060216;
  /**
   * Twelve dynamic fixed entries at 0x0217 to 0x0222, all on_ forms before the plain ones because
   * "on_" sorts before "primary".
   */
  public static int m3_sys_color_dynamic_on_primary_fixed = 0x7F060217;
  public static int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7F060218;
  public static int m3_sys_color_dynamic_on_secondary_fixed = 0x7F060219;
  public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7F06021A;
  public static int m3_sys_color_dynamic_on_tertiary_fixed = 0x7F06021B;
  public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7F06021C;
  public static int m3_sys_color_dynamic_primary_fixed = 0x7F06021D;
  public static int m3_sys_color_dynamic_primary_fixed_dim = 0x7F06021E;
  public static int m3_sys_color_dynamic_secondary_fixed = 0x7F06021F;
  public static int m3_sys_color_dynamic_secondary_fixed_dim = 0x7F060220;
  public static int m3_sys_color_dynamic_tertiary_fixed = 0x7F060221;
  public static int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7F060222;
  /**
   * Thirty-four m3_sys_color_light entries at 0x0223 to 0x0244, in the same suffix order as the
   * dark run at 0x01B1. Each light ID is its dark ID plus 0x72.
   */
  public static int m3_sys_color_light_background = 0x7F060223;
  public static int m3_sys_color_light_error = 0x7F060224;
  public static int m3_sys_color_light_error_container = 0x7F060225;
  public static int m3_sys_color_light_inverse_on_surface = 0x7F060226;
  public static int m3_sys_color_light_inverse_primary = 0x7F060227;
  public static int m3_sys_color_light_inverse_surface = 0x7F060228;
  public static int m3_sys_color_light_on_background = 0x7F060229;
  public static int m3_sys_color_light_on_error = 0x7F06022A;
  public static int m3_sys_color_light_on_error_container = 0x7F06022B;
  public static int m3_sys_color_light_on_primary = 0x7F06022C;
  public static int m3_sys_color_light_on_primary_container = 0x7F06022D;
  public static int m3_sys_color_light_on_secondary = 0x7F06022E;
  public static int m3_sys_color_light_on_secondary_container = 0x7F06022F;
  public static int m3_sys_color_light_on_surface = 0x7F060230;
  public static int m3_sys_color_light_on_surface_variant = 0x7F060231;
  public static int m3_sys_color_light_on_tertiary = 0x7F060232;
  public static int m3_sys_color_light_on_tertiary_container = 0x7F060233;
  public static int m3_sys_color_light_outline = 0x7F060234;
  public static int m3_sys_color_light_outline_variant = 0x7F060235;
  public static int m3_sys_color_light_primary = 0x7F060236;
  public static int m3_sys_color_light_primary_container = 0x7F060237;
  public static int m3_sys_color_light_secondary = 0x7F060238;
  public static int m3_sys_color_light_secondary_container = 0x7F060239;
  public static int m3_sys_color_light_surface = 0x7F06023A;
  public static int m3_sys_color_light_surface_bright = 0x7F06023B;
  public static int m3_sys_color_light_surface_container = 0x7F06023C;
  public static int m3_sys_color_light_surface_container_high = 0x7F06023D;
  public static int m3_sys_color_light_surface_container_highest = 0x7F06023E;
  public static int m3_sys_color_light_surface_container_low = 0x7F06023F;
  public static int m3_sys_color_light_surface_container_lowest = 0x7F060240;
  public static int m3_sys_color_light_surface_dim = 0x7F060241;
  public static int m3_sys_color_light_surface_variant = 0x7F060242;
  public static int m3_sys_color_light_tertiary = 0x7F060243;
  public static int m3_sys_color_light_tertiary_container = 0x7F060244;
  /**
   * Twelve non-dynamic fixed entries at 0x0245 to 0x0250, each 0x2E past its dynamic counterpart:
   * dynamic_primary_fixed 0x021D becomes primary_fixed 0x024B.
   */
  public static int m3_sys_color_on_primary_fixed = 0x7F060245;
  public static int m3_sys_color_on_primary_fixed_variant = 0x7F060246;
  public static int m3_sys_color_on_secondary_fixed = 0x7F060247;
  public static int m3_sys_color_on_secondary_fixed_variant = 0x7F060248;
  public static int m3_sys_color_on_tertiary_fixed = 0x7F060249;
  public static int m3_sys_color_on_tertiary_fixed_variant = 0x7F06024A;
  public static int m3_sys_color_primary_fixed = 0x7F06024B;
  public static int m3_sys_color_primary_fixed_dim = 0x7F06024C;
  public static int m3_sys_color_secondary_fixed = 0x7F06024D;
  public static int m3_sys_color_secondary_fixed_dim = 0x7F06024E;
  public static int m3_sys_color_tertiary_fixed = 0x7F06024F;
  public static int m3_sys_color_tertiary_fixed_dim = 0x7F060250;
  /**
   * Six m3_tabs entries at 0x0251 to 0x0256, each _secondary form directly after its base.
   */
  public static int m3_tabs_icon_color = 0x7F060251;
  public static int m3_tabs_icon_color_secondary = 0x7F060252;
  public static int m3_tabs_ripple_color = 0x7F060253;
  public static int m3_tabs_ripple_color_secondary = 0x7F060254;
  public static int m3_tabs_text_color = 0x7F060255;
  public static int m3_tabs_text_color_secondary = 0x7F060256;
  public static int m3_text_button_background_color_selector = 0x7F060257;
  public static int m3_text_button_foreground_color_selector = 0x7F060258;
  public static int m3_text_button_ripple_color_selector = 0x7F060259;
  /**
   * Five m3_textfield entries at 0x025A to 0x025E. Ten m3_timepicker entries follow at 0x025F to
   * 0x0268.
   */
  public static int m3_textfield_filled_background_color = 0x7F06025A;
  public static int m3_textfield_indicator_text_color = 0x7F06025B;
  public static int m3_textfield_input_text_color = 0x7F06025C;
  public static int m3_textfield_label_color = 0x7F06025D;
  public static int m3_textfield_stroke_color = 0x7F06025E;
  public static int m3_timepicker_button_background_color = 0x7F06025F;
  public static int m3_timepicker_button_ripple_color = 0x7F060260;
  public static int m3_timepicker_button_text_color = 0x7F060261;
  public static int m3_timepicker_clock_text_color = 0x7F060262;
  public static int m3_timepicker_display_background_color = 0x7F060263;
  public static int m3_timepicker_display_ripple_color = 0x7F060264;
  public static int m3_timepicker_display_text_color = 0x7F060265;
  public static int m3_timepicker_secondary_text_button_ripple_color = 0x7F060266;
  public static int m3_timepicker_secondary_text_button_text_color = 0x7F060267;
  public static int m3_timepicker_time_input_stroke_color = 0x7F060268;
  /**
   * m3_tonal_button_ripple_color_selector at 0x0269 is the last of the 435 m3_ IDs.
   */
  public static int m3_tonal_button_ripple_color_selector = 0x7F060269;
  /**
   * The material_ block runs from 0x026A here through material_timepicker_modebutton_tint at
   * 0x030D, 164 IDs.
   */
  public static int material_blue_grey_800 = 0x7F06026A;
  public static int material_blue_grey_900 = 0x7F06026B;
  public static int material_blue_grey_950 = 0x7F06026C;
  public static int material_cursor_color = 0x7F06026D;
  public static int material_deep_teal_200 = 0x7F06026E;
  public static int material_deep_teal_500 = 0x7F06026F;
  public static int material_divider_color = 0x7F060270;
  /**
   * Eight material_dynamic_color entries at 0x0271 to 0x0278, four dark then four light.
   */
  public static int material_dynamic_color_dark_error = 0x7F060271;
  public static int material_dynamic_color_dark_error_container = 0x7F060272;
  public static int material_dynamic_color_dark_on_error = 0x7F060273;
  public static int material_dynamic_color_dark_on_error_container = 0x7F060274;
  public static int material_dynamic_color_light_error = 0x7F060275;
  public static int material_dynamic_color_light_error_container = 0x7F060276;
  public static int material_dynamic_color_light_on_error = 0x7F060277;
  public static int material_dynamic_color_light_on_error_container = 0x7F060278;
  /**
   * Five thirteen-tone material_dynamic families, neutral, neutral_variant, primary, secondary and
   * tertiary, fill 0x0279 to 0x02B9. Each has the same suffix order, so each family starts 13
   * after the one before it.
   */
  public static int material_dynamic_neutral0 = 0x7F060279;
  public static int material_dynamic_neutral10 = 0x7F06027A;
  public static int material_dynamic_neutral100 = 0x7F06027B;
  public static int material_dynamic_neutral20 = 0x7F06027C;
  public static int material_dynamic_neutral30 = 0x7F06027D;
  public static int material_dynamic_neutral40 = 0x7F06027E;
  public static int material_dynamic_neutral50 = 0x7F06027F;
  public static int material_dynamic_neutral60 = 0x7F060280;
  public static int material_dynamic_neutral70 = 0x7F060281;
  public static int material_dynamic_neutral80 = 0x7F060282;
  public static int material_dynamic_neutral90 = 0x7F060283;
  public static int material_dynamic_neutral95 = 0x7F060284;
  public static int material_dynamic_neutral99 = 0x7F060285;
  public static int material_dynamic_neutral_variant0 = 0x7F060286;
  public static int material_dynamic_neutral_variant10 = 0x7F060287;
  public static int material_dynamic_neutral_variant100 = 0x7F060288;
  public static int material_dynamic_neutral_variant20 = 0x7F060289;
  public static int material_dynamic_neutral_variant30 = 0x7F06028A;
  public static int material_dynamic_neutral_variant40 = 0x7F06028B;
  public static int material_dynamic_neutral_variant50 = 0x7F06028C;
  public static int material_dynamic_neutral_variant60 = 0x7F06028D;
  public static int material_dynamic_neutral_variant70 = 0x7F06028E;
  public static int material_dynamic_neutral_variant80 = 0x7F06028F;
  public static int material_dynamic_neutral_variant90 = 0x7F060290;
  public static int material_dynamic_neutral_variant95 = 0x7F060291;
  public static int material_dynamic_neutral_variant99 = 0x7F060292;
  public static int material_dynamic_primary0 = 0x7F060293;
  public static int material_dynamic_primary10 = 0x7F060294;
  public static int material_dynamic_primary100 = 0x7F060295;
  public static int material_dynamic_primary20 = 0x7F060296;
  public static int material_dynamic_primary30 = 0x7F060297;
  public static int material_dynamic_primary40 = 0x7F060298;
  public static int material_dynamic_primary50 = 0x7F060299;
  public static int material_dynamic_primary60 = 0x7F06029A;
  public static int material_dynamic_primary70 = 0x7F06029B;
  public static int material_dynamic_primary80 = 0x7F06029C;
  public static int material_dynamic_primary90 = 0x7F06029D;
  public static int material_dynamic_primary95 = 0x7F06029E;
  public static int material_dynamic_primary99 = 0x7F06029F;
  public static int material_dynamic_secondary0 = 0x7F0602A0;
  public static int material_dynamic_secondary10 = 0x7F0602A1;
  public static int material_dynamic_secondary100 = 0x7F0602A2;
  public static int material_dynamic_secondary20 = 0x7F0602A3;
  public static int material_dynamic_secondary30 = 0x7F0602A4;
  public static int material_dynamic_secondary40 = 0x7F0602A5;
  public static int material_dynamic_secondary50 = 0x7F0602A6;
  public static int material_dynamic_secondary60 = 0x7F0602A7;
  public static int material_dynamic_secondary70 = 0x7F0602A8;
  public static int material_dynamic_secondary80 = 0x7F0602A9;
  public static int material_dynamic_secondary90 = 0x7F0602AA;
  public static int material_dynamic_secondary95 = 0x7F0602AB;
  public static int material_dynamic_secondary99 = 0x7F0602AC;
  public static int material_dynamic_tertiary0 = 0x7F0602AD;
  public static int material_dynamic_tertiary10 = 0x7F0602AE;
  public static int material_dynamic_tertiary100 = 0x7F0602AF;
  public static int material_dynamic_tertiary20 = 0x7F0602B0;
  public static int material_dynamic_tertiary30 = 0x7F0602B1;
  public static int material_dynamic_tertiary40 = 0x7F0602B2;
  public static int material_dynamic_tertiary50 = 0x7F0602B3;
  public static int material_dynamic_tertiary60 = 0x7F0602B4;
  public static int material_dynamic_tertiary70 = 0x7F0602B5;
  public static int material_dynamic_tertiary80 = 0x7F0602B6;
  public static int material_dynamic_tertiary90 = 0x7F0602B7;
  public static int material_dynamic_tertiary95 = 0x7F0602B8;
  public static int material_dynamic_tertiary99 = 0x7F0602B9;
  /**
   * Seven material_grey entries at 0x02BA to 0x02C0 in string order: 100, 300, 50, 600, 800, 850,
   * 900, so grey_50 sits after grey_300.
   */
  public static int material_grey_100 = 0x7F0602BA;
  public static int material_grey_300 = 0x7F0602BB;
  public static int material_grey_50 = 0x7F0602BC;
  public static int material_grey_600 = 0x7F0602BD;
  public static int material_grey_800 = 0x7F0602BE;
  public static int material_grey_850 = 0x7F0602BF;
  public static int material_grey_900 = 0x7F0602C0;
  /**
   * Four material_harmonized entries at 0x02C1 to 0x02C4, then ten material_on_ entries at 0x02C5
   * to 0x02CE.
   */
  public static int material_harmonized_color_error = 0x7F0602C1;
  public static int material_harmonized_color_error_container = 0x7F0602C2;
  public static int material_harmonized_color_on_error = 0x7F0602C3;
  public static int material_harmonized_color_on_error_container = 0x7F0602C4;
  public static int material_on_background_disabled = 0x7F0602C5;
  public static int material_on_background_emphasis_high_type = 0x7F0602C6;
  public static int material_on_background_emphasis_medium = 0x7F0602C7;
  public static int material_on_primary_disabled = 0x7F0602C8;
  public static int material_on_primary_emphasis_high_type = 0x7F0602C9;
  public static int material_on_primary_emphasis_medium = 0x7F0602CA;
  public static int material_on_surface_disabled = 0x7F0602CB;
  public static int material_on_surface_emphasis_high_type = 0x7F0602CC;
  public static int material_on_surface_emphasis_medium = 0x7F0602CD;
  public static int material_on_surface_stroke = 0x7F0602CE;
  /**
   * The two names with a double underscore sort before material_personalized_color, because '_' is
   * 0x5F and 'c' is 0x63.
   */
  public static int material_personalized__highlighted_text = 0x7F0602CF;
  public static int material_personalized__highlighted_text_inverse = 0x7F0602D0;
  /**
   * Forty-six material_personalized_color entries fill 0x02D1 to 0x02FE, ordered by spelling, so
   * the _inverse forms follow their base names directly.
   */
  public static int material_personalized_color_background = 0x7F0602D1;
  public static int material_personalized_color_control_activated = 0x7F0602D2;
  public static int material_personalized_color_control_highlight = 0x7F0602D3;
  public static int material_personalized_color_control_normal = 0x7F0602D4;
  public static int material_personalized_color_error = 0x7F0602D5;
  public static int material_personalized_color_error_container = 0x7F0602D6;
  public static int material_personalized_color_on_background = 0x7F0602D7;
  public static int material_personalized_color_on_error = 0x7F0602D8;
  public static int material_personalized_color_on_error_container = 0x7F0602D9;
  public static int material_personalized_color_on_primary = 0x7F0602DA;
  public static int material_personalized_color_on_primary_container = 0x7F0602DB;
  public static int material_personalized_color_on_secondary = 0x7F0602DC;
  public static int material_personalized_color_on_secondary_container = 0x7F0602DD;
  public static int material_personalized_color_on_surface = 0x7F0602DE;
  public static int material_personalized_color_on_surface_inverse = 0x7F0602DF;
  public static int material_personalized_color_on_surface_variant = 0x7F0602E0;
  public static int material_personalized_color_on_tertiary = 0x7F0602E1;
  public static int material_personalized_color_on_tertiary_container = 0x7F0602E2;
  public static int material_personalized_color_outline = 0x7F0602E3;
  public static int material_personalized_color_outline_variant = 0x7F0602E4;
  public static int material_personalized_color_primary = 0x7F0602E5;
  public static int material_personalized_color_primary_container = 0x7F0602E6;
  public static int material_personalized_color_primary_inverse = 0x7F0602E7;
  public static int material_personalized_color_primary_text = 0x7F0602E8;
  public static int material_personalized_color_primary_text_inverse = 0x7F0602E9;
  public static int material_personalized_color_secondary = 0x7F0602EA;
  public static int material_personalized_color_secondary_container = 0x7F0602EB;
  public static int material_personalized_color_secondary_text = 0x7F0602EC;
  public static int material_personalized_color_secondary_text_inverse = 0x7F0602ED;
  public static int material_personalized_color_surface = 0x7F0602EE;
  public static int material_personalized_color_surface_bright = 0x7F0602EF;
  public static int material_personalized_color_surface_container = 0x7F0602F0;
  public static int material_personalized_color_surface_container_high = 0x7F0602F1;
  public static int material_personalized_color_surface_container_highest = 0x7F0602F2;
  public static int material_personalized_color_surface_container_low = 0x7F0602F3;
  public static int material_personalized_color_surface_container_lowest = 0x7F0602F4;
  public static int material_personalized_color_surface_dim = 0x7F0602F5;
  public static int material_personalized_color_surface_inverse = 0x7F0602F6;
  public static int material_personalized_color_surface_variant = 0x7F0602F7;
  public static int material_personalized_color_tertiary = 0x7F0602F8;
  public static int material_personalized_color_tertiary_container = 0x7F0602F9;
  public static int material_personalized_color_text_hint_foreground_inverse = 0x7F0602FA;
  public static int material_personalized_color_text_primary_inverse = 0x7F0602FB;
  public static int material_personalized_color_text_primary_inverse_disable_only = 0x7F0602FC;
  public static int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7F0602FD;
  public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7F0602FE;
  /**
   * Four more material_personalized entries at 0x02FF to 0x0302, then six material_slider entries
   * at 0x0303 to 0x0308.
   */
  public static int material_personalized_hint_foreground = 0x7F0602FF;
  public static int material_personalized_hint_foreground_inverse = 0x7F060300;
  public static int material_personalized_primary_inverse_text_disable_only = 0x7F060301;
  public static int material_personalized_primary_text_disable_only = 0x7F060302;
  public static int material_slider_active_tick_marks_color = 0x7F060303;
  public static int material_slider_active_track_color = 0x7F060304;
  public static int material_slider_halo_color = 0x7F060305;
  public static int material_slider_inactive_tick_marks_color = 0x7F060306;
  public static int material_slider_inactive_track_color = 0x7F060307;
  public static int material_slider_thumb_color = 0x7F060308;
  /**
   * Five material_timepicker entries at 0x0309 to 0x030D end the material_ block.
   */
  public static int material_timepicker_button_background = 0x7F060309;
  public static int material_timepicker_button_stroke = 0x7F06030A;
  public static int material_timepicker_clock_text_color = 0x7F06030B;
  public static int material_timepicker_clockface = 0x7F06030C;
  public static int material_timepicker_modebutton_tint = 0x7F06030D;
  /**
   * Fifty-five mtrl_ entries fill 0x030E to 0x0344, with the btn, calendar, card, chip, fab,
   * navigation, switch, tabs and textinput names interleaved by spelling.
   */
  public static int mtrl_btn_bg_color_selector = 0x7F06030E;
  public static int mtrl_btn_ripple_color = 0x7F06030F;
  public static int mtrl_btn_stroke_color_selector = 0x7F060310;
  public static int mtrl_btn_text_btn_bg_color_selector = 0x7F060311;
  public static int mtrl_btn_text_btn_ripple_color = 0x7F060312;
  public static int mtrl_btn_text_color_disabled = 0x7F060313;
  public static int mtrl_btn_text_color_selector = 0x7F060314;
  public static int mtrl_btn_transparent_bg_color = 0x7F060315;
  public static int mtrl_calendar_item_stroke_color = 0x7F060316;
  public static int mtrl_calendar_selected_range = 0x7F060317;
  public static int mtrl_card_view_foreground = 0x7F060318;
  public static int mtrl_card_view_ripple = 0x7F060319;
  public static int mtrl_chip_background_color = 0x7F06031A;
  public static int mtrl_chip_close_icon_tint = 0x7F06031B;
  public static int mtrl_chip_surface_color = 0x7F06031C;
  public static int mtrl_chip_text_color = 0x7F06031D;
  public static int mtrl_choice_chip_background_color = 0x7F06031E;
  public static int mtrl_choice_chip_ripple_color = 0x7F06031F;
  public static int mtrl_choice_chip_text_color = 0x7F060320;
  /**
   * mtrl_error at 0x0321 sits between the choice chip entries and the fab entries, as the spelling
   * gives.
   */
  public static int mtrl_error = 0x7F060321;
  public static int mtrl_fab_bg_color_selector = 0x7F060322;
  public static int mtrl_fab_icon_text_color_selector = 0x7F060323;
  public static int mtrl_fab_ripple_color = 0x7F060324;
  public static int mtrl_filled_background_color = 0x7F060325;
  public static int mtrl_filled_icon_tint = 0x7F060326;
  public static int mtrl_filled_stroke_color = 0x7F060327;
  public static int mtrl_indicator_text_color = 0x7F060328;
  public static int mtrl_navigation_bar_colored_item_tint = 0x7F060329;
  public static int mtrl_navigation_bar_colored_ripple_color = 0x7F06032A;
  public static int mtrl_navigation_bar_item_tint = 0x7F06032B;
  public static int mtrl_navigation_bar_ripple_color = 0x7F06032C;
  public static int mtrl_navigation_item_background_color = 0x7F06032D;
  public static int mtrl_navigation_item_icon_tint = 0x7F06032E;
  public static int mtrl_navigation_item_text_color = 0x7F06032F;
  public static int mtrl_on_primary_text_btn_text_color_selector = 0x7F060330;
  public static int mtrl_on_surface_ripple_color = 0x7F060331;
  public static int mtrl_outlined_icon_tint = 0x7F060332;
  public static int mtrl_outlined_stroke_color = 0x7F060333;
  public static int mtrl_popupmenu_overlay_color = 0x7F060334;
  public static int mtrl_scrim_color = 0x7F060335;
  public static int mtrl_switch_thumb_icon_tint = 0x7F060336;
  public static int mtrl_switch_thumb_tint = 0x7F060337;
  public static int mtrl_switch_track_decoration_tint = 0x7F060338;
  public static int mtrl_switch_track_tint = 0x7F060339;
  public static int mtrl_tabs_colored_ripple_color = 0x7F06033A;
  public static int mtrl_tabs_icon_color_selector = 0x7F06033B;
  public static int mtrl_tabs_icon_color_selector_colored = 0x7F06033C;
  public static int mtrl_tabs_legacy_text_color_selector = 0x7F06033D;
  public static int mtrl_tabs_ripple_color = 0x7F06033E;
  public static int mtrl_text_btn_text_color_selector = 0x7F06033F;
  /**
   * Five mtrl_textinput entries at 0x0340 to 0x0344 end the mtrl_ run.
   */
  public static int mtrl_textinput_default_box_stroke_color = 0x7F060340;
  public static int mtrl_textinput_disabled_color = 0x7F060341;
  public static int mtrl_textinput_filled_box_default_background_color = 0x7F060342;
  public static int mtrl_textinput_focused_box_stroke_color = 0x7F060343;
  public static int mtrl_textinput_hovered_box_stroke_color = 0x7F060344;
  /**
   * Five notification entries at 0x0345 to 0x0349, then six optimized entries at 0x034A to 0x034F.
   */
  public static int notification_action_color_filter = 0x7F060345;
  public static int notification_icon_bg_color = 0x7F060346;
  public static int notification_realistic_theme_text_color = 0x7F060347;
  public static int notification_white_theme_iv_color_tint = 0x7F060348;
  public static int notification_white_theme_text_color = 0x7F060349;
  public static int optimized_progressbar_bg = 0x7F06034A;
  public static int optimized_progressbar_fg_end = 0x7F06034B;
  public static int optimized_progressbar_fg_start = 0x7F06034C;
  public static int optimized_radio_checked = 0x7F06034D;
  public static int optimized_radio_tick = 0x7F06034E;
  public static int optimized_radio_unchecked = 0x7F06034F;
  /**
   * Eight primary entries at 0x0350 to 0x0357, forming four dark/light pairs.
   */
  public static int primary_dark_material_dark = 0x7F060350;
  public static int primary_dark_material_light = 0x7F060351;
  public static int primary_material_dark = 0x7F060352;
  public static int primary_material_light = 0x7F060353;
  public static int primary_text_default_material_dark = 0x7F060354;
  public static int primary_text_default_material_light = 0x7F060355;
  public static int primary_text_disabled_material_dark = 0x7F060356;
  public static int primary_text_disabled_material_light = 0x7F060357;
  /**
   * privacy_primary_color at 0x0358 comes directly before the promotion_ block.
   */
  public static int privacy_primary_color = 0x7F060358;
  /**
   * Sixty-eight promotion_ entries fill 0x0359 to 0x039C.
   */
  public static int promotion_ads_app_open_ads_background = 0x7F060359;
  public static int promotion_bottom_exit_dialog_bg_color = 0x7F06035A;
  public static int promotion_bottom_exit_dialog_content_bg = 0x7F06035B;
  public static int promotion_bottom_exit_dialog_line_color = 0x7F06035C;
  public static int promotion_bottom_rate_dialog_bg_rate_btn = 0x7F06035D;
  public static int promotion_color_bottom_rate_dialog_rate_button = 0x7F06035E;
  /**
   * promotion_color_feedback_submit and its _night form are adjacent at 0x035F and 0x0360.
   */
  public static int promotion_color_feedback_submit = 0x7F06035F;
  public static int promotion_color_feedback_submit_night = 0x7F060360;
  public static int promotion_color_rate_dialog_rate_button = 0x7F060361;
  public static int promotion_exit_ads_dialog_ad_bg_color = 0x7F060362;
  public static int promotion_exit_ads_dialog_bg_color = 0x7F060363;
  public static int promotion_exit_ads_dialog_text_color = 0x7F060364;
  public static int promotion_exit_dialog_background_color = 0x7F060365;
  public static int promotion_exit_dialog_btn_bg_color = 0x7F060366;
  public static int promotion_exit_dialog_btn_bg_disable = 0x7F060367;
  public static int promotion_exit_dialog_btn_bg_pressed_color = 0x7F060368;
  public static int promotion_exit_dialog_btn_text_color = 0x7F060369;
  public static int promotion_exit_dialog_btn_text_color_disable = 0x7F06036A;
  public static int promotion_exit_dialog_gift_bg_color = 0x7F06036B;
  public static int promotion_exit_dialog_gift_bg_pressed_color = 0x7F06036C;
  public static int promotion_exit_dialog_text_color_primary = 0x7F06036D;
  public static int promotion_exit_dialog_text_color_secondary = 0x7F06036E;
  public static int promotion_exit_rate_btn_bg_color = 0x7F06036F;
  public static int promotion_exit_rate_btn_bg_pressed_color = 0x7F060370;
  public static int promotion_exit_rate_window_background_color = 0x7F060371;
  /**
   * Not every _night name sits next to its base. promotion_feedback_color_accent is 0x0372 and
   * promotion_feedback_color_accent_night is 0x0375, with the two _dark names in between, so no
   * fixed day-to-night offset applies.
   */
  public static int promotion_feedback_color_accent = 0x7F060372;
  public static int promotion_feedback_color_accent_dark = 0x7F060373;
  public static int promotion_feedback_color_accent_dark_night = 0x7F060374;
  public static int promotion_feedback_color_accent_night = 0x7F060375;
  public static int promotion_feedback_color_submit_disable = 0x7F060376;
  public static int promotion_feedback_color_submit_disable_night = 0x7F060377;
  public static int promotion_feedback_select_image_background_color = 0x7F060378;
  public static int promotion_feedback_select_image_background_color_night = 0x7F060379;
  public static int promotion_feedback_submit_text_color = 0x7F06037A;
  public static int promotion_feedback_submit_text_color_disable = 0x7F06037B;
  public static int promotion_feedback_submit_text_color_disable_night = 0x7F06037C;
  public static int promotion_feedback_submit_text_color_night = 0x7F06037D;
  public static int promotion_feedback_window_background_color = 0x7F06037E;
  public static int promotion_feedback_window_background_color_night = 0x7F06037F;
  /**
   * promotion_launch_loading_tint_color at 0x0380. The thirteen promotion_native_ads entries
   * follow at 0x0381 to 0x038D.
   */
  public static int promotion_launch_loading_tint_color = 0x7F060380;
  public static int promotion_native_ads_ad_bg_color = 0x7F060381;
  public static int promotion_native_ads_ad_color = 0x7F060382;
  public static int promotion_native_ads_advertiser = 0x7F060383;
  public static int promotion_native_ads_bg_color = 0x7F060384;
  public static int promotion_native_ads_body_color = 0x7F060385;
  public static int promotion_native_ads_btn_bg_color = 0x7F060386;
  public static int promotion_native_ads_btn_pressed_bg_color = 0x7F060387;
  public static int promotion_native_ads_btn_text_color = 0x7F060388;
  public static int promotion_native_ads_fullscreen_landscape_bg_color = 0x7F060389;
  public static int promotion_native_ads_fullscreen_portrait_bg_color = 0x7F06038A;
  public static int promotion_native_ads_header_color = 0x7F06038B;
  public static int promotion_native_ads_item_text_color = 0x7F06038C;
  public static int promotion_native_ads_item_text_color_secondary = 0x7F06038D;
  /**
   * Four promotion_privacy entries at 0x038E to 0x0391.
   */
  public static int promotion_privacy_loading_color = 0x7F06038E;
  public static int promotion_privacy_reload_color = 0x7F06038F;
  public static int promotion_privacy_reload_pressed_color = 0x7F060390;
  public static int promotion_privacy_reload_text_color = 0x7F060391;
  /**
   * Ten promotion_rate_dialog entries at 0x0392 to 0x039B. Because of spelling, bg_end_color comes
   * before bg_start_color, with the rate button entries between them.
   */
  public static int promotion_rate_dialog_bg_end_color = 0x7F060392;
  public static int promotion_rate_dialog_bg_rate_btn_color = 0x7F060393;
  public static int promotion_rate_dialog_bg_rate_btn_disable_color = 0x7F060394;
  public static int promotion_rate_dialog_bg_rate_btn_pressed_color = 0x7F060395;
  public static int promotion_rate_dialog_bg_start_color = 0x7F060396;
  public static int promotion_rate_dialog_gift_stroke_color = 0x7F060397;
  public static int promotion_rate_dialog_line_color = 0x7F060398;
  public static int promotion_rate_dialog_text_color_disable = 0x7F060399;
  public static int promotion_rate_dialog_text_color_primary = 0x7F06039A;
  public static int promotion_rate_dialog_text_color_secondary = 0x7F06039B;
  public static int promotion_terms_of_service_content_background_color = 0x7F06039C;
  /**
   * Seven purple_ entries at 0x039D to 0x03A3: the numbered ones first, then the hex-like names,
   * which sort after digits.
   */
  public static int purple_200 = 0x7F06039D;
  public static int purple_500 = 0x7F06039E;
  public static int purple_700 = 0x7F06039F;
  public static int purple_7968E7 = 0x7F0603A0;
  public static int purple_93AAFF = 0x7F0603A1;
  public static int purple_B5D2FD = 0x7F0603A2;
  public static int purple_FFBC87FF = 0x7F0603A3;
  /**
   * rate_bg and rate_text_color take 0x03A4 and 0x03A5, and red_EE473C takes 0x03A6.
   */
  public static int rate_bg = 0x7F0603A4;
  public static int rate_text_color = 0x7F0603A5;
  public static int red_EE473C = 0x7F0603A6;
  /**
   * The ripple pair takes 0x03A7 and 0x03A8. Four secondary_text entries follow at 0x03A9 to
   * 0x03AC.
   */
  public static int ripple_material_dark = 0x7F0603A7;
  public static int ripple_material_light = 0x7F0603A8;
  public static int secondary_text_default_material_dark = 0x7F0603A9;
  public static int secondary_text_default_material_light = 0x7F0603AA;
  public static int secondary_text_disabled_material_dark = 0x7F0603AB;
  public static int secondary_text_disabled_material_light = 0x7F0603AC;
  /**
   * smart_color_setting_checkbox_bg at 0x03AD precedes the splash entries, since 'm' sorts before
   * 'p'.
   */
  public static int smart_color_setting_checkbox_bg = 0x7F0603AD;
  /**
   * Twenty splash entries fill 0x03AE to 0x03C1, in camel-case spelling order.
   * splashTermOfServiceContentTextColor comes before splashTermOfServiceTextColor because 'C'
   * sorts before 'T'.
   */
  public static int splashButtonDisableEndColor = 0x7F0603AE;
  public static int splashButtonDisableStartColor = 0x7F0603AF;
  public static int splashButtonDisableTextColor = 0x7F0603B0;
  public static int splashButtonEndColor = 0x7F0603B1;
  public static int splashButtonExitEndColor = 0x7F0603B2;
  public static int splashButtonExitPressedEndColor = 0x7F0603B3;
  public static int splashButtonExitPressedStartColor = 0x7F0603B4;
  public static int splashButtonExitStartColor = 0x7F0603B5;
  public static int splashButtonExitTextColor = 0x7F0603B6;
  public static int splashButtonPressedEndColor = 0x7F0603B7;
  public static int splashButtonPressedStartColor = 0x7F0603B8;
  public static int splashButtonStartColor = 0x7F0603B9;
  public static int splashButtonTextColor = 0x7F0603BA;
  public static int splashCheckBoxCheckColor = 0x7F0603BB;
  public static int splashCheckBoxUnCheckColor = 0x7F0603BC;
  public static int splashPrivacyPressTextColor = 0x7F0603BD;
  public static int splashPrivacyTextColor = 0x7F0603BE;
  public static int splashTermOfServiceContentTextColor = 0x7F0603BF;
  public static int splashTermOfServiceTextColor = 0x7F0603C0;
  public static int splashTextColor = 0x7F0603C1;
  /**
   * Six switch_thumb entries at 0x03C2 to 0x03C7 in three dark/light pairs.
   */
  public static int switch_thumb_disabled_material_dark = 0x7F0603C2;
  public static int switch_thumb_disabled_material_light = 0x7F0603C3;
  public static int switch_thumb_material_dark = 0x7F0603C4;
  public static int switch_thumb_material_light = 0x7F0603C5;
  public static int switch_thumb_normal_material_dark = 0x7F0603C6;
  public static int switch_thumb_normal_material_light = 0x7F0603C7;
  /**
   * The teal pair takes 0x03C8 and 0x03C9. toolbarAdColor follows at 0x03CA, because "toolb" sorts
   * before "toolt".
   */
  public static int teal_200 = 0x7F0603C8;
  public static int teal_700 = 0x7F0603C9;
  public static int toolbarAdColor = 0x7F0603CA;
  /**
   * The tooltip pair takes 0x03CB and 0x03CC, then tract_color takes 0x03CD.
   */
  public static int tooltip_background_dark = 0x7F0603CB;
  public static int tooltip_background_light = 0x7F0603CC;
  public static int tract_color = 0x7F0603CD;
  /**
   * uv_level_0 to uv_level_5 fill 0x03CE to 0x03D3, so uv_level_0 + n equals uv_level_n for n from
   * 0 to 5. With n = 6 the sum is 0x7F0603D4, which is video_editor_promote_negative_color, so any
   * level arithmetic needs its own upper bound.
   */
  public static int uv_level_0 = 0x7F0603CE;
  public static int uv_level_1 = 0x7F0603CF;
  public static int uv_level_2 = 0x7F0603D0;
  public static int uv_level_3 = 0x7F0603D1;
  public static int uv_level_4 = 0x7F0603D2;
  public static int uv_level_5 = 0x7F0603D3;
  public static int video_editor_promote_negative_color = 0x7F0603D4;
  /**
   * Six view_setting_item entries at 0x03D5 to 0x03DA. The _false form of each switch entry comes
   * before its _true form.
   */
  public static int view_setting_item_switch_thumb_color_false = 0x7F0603D5;
  public static int view_setting_item_switch_thumb_color_true = 0x7F0603D6;
  public static int view_setting_item_switch_tract_color_false = 0x7F0603D7;
  public static int view_setting_item_switch_tract_color_true = 0x7F0603D8;
  public static int view_setting_item_text_color = 0x7F0603D9;
  public static int view_setting_item_text_subcolor = 0x7F0603DA;
  /**
   * waiting_color at 0x03DB, then white at 0x03DC, whose index 988 means 988 fields come before
   * it.
   */
  public static int waiting_color = 0x7F0603DB;
  public static int white = 0x7F0603DC;
  /**
   * Fourteen white_ entries fill 0x03DD to 0x03EA in character order, with digits before capitals
   * and 4C before 4D. The suffix is only part of the name, and the field still holds a resource
   * ID.
   */
  public static int white_00FFFFFF = 0x7F0603DD;
  public static int white_14FFFFFF = 0x7F0603DE;
  public static int white_1AFFFFFF = 0x7F0603DF;
  public static int white_26FFFFFF = 0x7F0603E0;
  public static int white_33FFFFFF = 0x7F0603E1;
  public static int white_38FFFFFF = 0x7F0603E2;
  public static int white_40FFFFFF = 0x7F0603E3;
  public static int white_4CFFFFFF = 0x7F0603E4;
  public static int white_4DFFFFFF = 0x7F0603E5;
  public static int white_80FFFFFF = 0x7F0603E6;
  public static int white_99FFFFFF = 0x7F0603E7;
  public static int white_B3FFFFFF = 0x7F0603E8;
  public static int white_CCFFFFFF = 0x7F0603E9;
  public static int white_FFFFFF = 0x7F0603EA;
  /**
   * yellow at 0x03EB, followed by the two z_ entries.
   */
  public static int yellow = 0x7F0603EB;
  public static int z_dialog_bg_color = 0x7F0603EC;
  /**
   * z_transparent has the highest entry index, 0x03ED or 1005, which confirms that the 1006 fields
   * use indexes 0 to 1005 with none skipped or repeated.
   */
  public static int z_transparent = 0x7F0603ED;

  /**
   * Private and empty, so nothing outside the class can create an instance. All access goes
   * through the static fields.
   */
  private R$color() {}
}
