/*
 * Holds named integer color identifiers as public static fields that are not final, so any code
 * can reassign them and they cannot serve as switch case labels; the private constructor blocks
 * instances.
 */
package app.resources4;

public final class ColorIds {
    public static int base_cp_moon_page_bg = 2131099689;
    public static int base_cp_photography_blue_time_bg = 2131099690;
    public static int base_cp_photography_gold_time_bg = 2131099691;
    public static int base_cp_sub_white = 2131099692;
    public static int base_cp_white = 2131099693;
    public static int base_jp_detail_bg = 2131099694;
    public static int base_jp_detail_loading_color = 2131099695;
    public static int base_jp_report_list_main_text_color = 2131099696;
    public static int base_jp_report_list_subtext_color = 2131099697;

    private ColorIds() {}
}
