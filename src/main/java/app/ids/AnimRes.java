/*
 * Maps each animation resource name to an int id through one public static field per name, so
 * callers read AnimRes.name wherever an animation id is expected. The class holds no behavior or
 * instance state, only these fields and a private constructor. Fields appear in alphabetical order
 * of name, and their values rise in that same order.
 */
package app.ids;

/**
 * Anim resource ids.
 */
public final class AnimRes {
    /**
     * Lowest id in the class. Up to item_animation_from_bottom_20, each field holds this value
     * plus its index in the list: abc_fade_out at index one holds 2130771969, and abc_tooltip_exit
     * at index eleven holds 2130771979. The fields are not final, so they are not compile-time
     * constants. They cannot serve as switch case labels, their reads are not inlined into other
     * classes at compile time, and any code may reassign them, with every later read seeing the
     * new value.
     */
    public static int abc_fade_in = 2130771968;
    public static int abc_fade_out = 2130771969;
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    public static int abc_popup_enter = 2130771971;
    public static int abc_popup_exit = 2130771972;
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    public static int abc_slide_in_bottom = 2130771974;
    public static int abc_slide_in_top = 2130771975;
    public static int abc_slide_out_bottom = 2130771976;
    public static int abc_slide_out_top = 2130771977;
    public static int abc_tooltip_enter = 2130771978;
    public static int abc_tooltip_exit = 2130771979;
    public static int ac_base_open_enter = 2130771980;
    public static int ac_base_open_exit = 2130771981;
    public static int anim_ac_launch_enter_no = 2130771982;
    public static int anim_ac_launch_exit = 2130771983;
    public static int anim_alpha = 2130771984;
    public static int anim_bottom_exit_rate_dialog_bottom_enter = 2130771985;
    public static int anim_bottom_exit_rate_dialog_bottom_exit = 2130771986;
    public static int anim_dialog_alpha_enter = 2130771987;
    public static int anim_dialog_alpha_exit = 2130771988;
    public static int anim_exit_dialog_enter_switch_image = 2130771989;
    public static int anim_exit_dialog_exit_switch_image = 2130771990;
    public static int anim_item_from_in_bottom = 2130771991;
    public static int anim_item_from_in_left = 2130771992;
    public static int anim_item_from_in_right = 2130771993;
    public static int anim_item_from_in_top = 2130771994;
    public static int anim_native_translate_enter = 2130771995;
    public static int anim_translate = 2130771996;
    /**
     * Still follows the base-plus-index pattern: this field sits at index 29 and holds 2130771968
     * + 29 = 2130771997.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771997;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771998;
    public static int btn_checkbox_to_checked_icon_null_animation = 2130771999;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772000;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772001;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130772002;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130772003;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130772004;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772005;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130772006;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130772007;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772008;
    public static int cp_item_animation_from_bottom_20 = 2130772009;
    public static int cp_layout_anim_item_from_bottom_20 = 2130772010;
    public static int design_bottom_sheet_slide_in = 2130772011;
    public static int design_bottom_sheet_slide_out = 2130772012;
    public static int design_snackbar_in = 2130772013;
    public static int design_snackbar_out = 2130772014;
    public static int flashanimation = 2130772015;
    public static int fragment_fast_out_extra_slow_in = 2130772016;
    public static int item_animation_alpha_0_1 = 2130772017;
    public static int item_animation_from_bottom = 2130772018;
    public static int item_animation_from_bottom_10 = 2130772019;
    public static int item_animation_from_bottom_20 = 2130772020;
    /**
     * The sequence skips 2130772021 here, jumping from 2130772020 to 2130772022. From this field
     * on, each value is one more than base plus index: index 53 gives 2130772021 + 1 = 2130772022.
     * An id therefore cannot be inferred from a field's position alone.
     */
    public static int item_animation_from_left = 2130772022;
    public static int item_animation_from_right = 2130772023;
    public static int item_animation_from_top = 2130772024;
    public static int item_animation_scale_from_center = 2130772025;
    public static int item_dialog_enter_from_bottom = 2130772026;
    public static int item_dialog_exit_to_bottom = 2130772027;
    public static int layout_anim_item_alpha = 2130772028;
    public static int layout_anim_item_from_bottom = 2130772029;
    public static int layout_anim_item_from_bottom_10 = 2130772030;
    public static int layout_anim_item_from_bottom_20 = 2130772031;
    /**
     * A second skip, from 2130772031 to 2130772033, so from here on each value exceeds base plus
     * index by two: index 63 gives 2130772031 + 2 = 2130772033.
     */
    public static int layout_anim_item_from_center = 2130772033;
    public static int layout_anim_item_from_left = 2130772034;
    public static int layout_anim_item_from_right = 2130772035;
    public static int layout_anim_item_from_top = 2130772036;
    public static int linear_indeterminate_line1_head_interpolator = 2130772037;
    public static int linear_indeterminate_line1_tail_interpolator = 2130772038;
    public static int linear_indeterminate_line2_head_interpolator = 2130772039;
    public static int linear_indeterminate_line2_tail_interpolator = 2130772040;
    public static int load_animation = 2130772041;
    public static int loading = 2130772042;
    /**
     * Values keep rising by exactly one per field from here to the end of the list, with no
     * further gaps.
     */
    public static int m3_bottom_sheet_slide_in = 2130772043;
    public static int m3_bottom_sheet_slide_out = 2130772044;
    public static int m3_motion_fade_enter = 2130772045;
    public static int m3_motion_fade_exit = 2130772046;
    public static int m3_side_sheet_enter_from_left = 2130772047;
    public static int m3_side_sheet_enter_from_right = 2130772048;
    public static int m3_side_sheet_exit_to_left = 2130772049;
    public static int m3_side_sheet_exit_to_right = 2130772050;
    public static int mtrl_bottom_sheet_slide_in = 2130772051;
    public static int mtrl_bottom_sheet_slide_out = 2130772052;
    public static int mtrl_card_lowers_interpolator = 2130772053;
    public static int newcount_in = 2130772054;
    /**
     * Highest id in the class. At index 85 it holds 2130771968 + 85 + 2 = 2130772055, so the 86
     * fields span a range of 88 consecutive values, two of which no field uses.
     */
    public static int rotate_radar_progress_anim = 2130772055;

    /**
     * Together with the final class, this private constructor leaves nothing to instantiate or
     * subclass, so all access goes through the static fields.
     */
    private AnimRes() {
    }
}
