/*
 * Integer resource IDs for the VIP screen drawables: content backgrounds, discount and offer
 * backgrounds, buttons, feature icons, sale banners and sale icon layers. The fields are public
 * and not final, so any code can reassign them; the private constructor keeps the class
 * uninstantiable.
 */
package fenvaro.iab.lib.vip;

public final class DrawableIdResources {
    public static int _quavitia_iab_vip_bg_content = 2131230849;
    public static int _quavitia_iab_vip_bg_content_l = 2131230850;
    public static int _quavitia_iab_vip_bg_discount = 2131230851;
    /**
     * The offer has three background states: selected, selected and bought, and unselected.
     */
    public static int _quavitia_iab_vip_bg_offer_selected = 2131230852;
    public static int _quavitia_iab_vip_bg_offer_selected_bought = 2131230853;
    public static int _quavitia_iab_vip_bg_offer_unselected = 2131230854;
    public static int _quavitia_iab_vip_btn_back = 2131230855;
    public static int _quavitia_iab_vip_btn_error = 2131230856;
    public static int _quavitia_iab_vip_btn_launch_billing = 2131230857;
    public static int _quavitia_iab_vip_ic_feature_remove_ads = 2131230858;
    public static int _quavitia_iab_vip_ic_feature_unlock = 2131230859;
    /**
     * Each of the three sale banners has a default and a text drawable.
     */
    public static int _quavitia_iab_vip_sale_banner_1_default = 2131230860;
    public static int _quavitia_iab_vip_sale_banner_1_text = 2131230861;
    public static int _quavitia_iab_vip_sale_banner_2_default = 2131230862;
    public static int _quavitia_iab_vip_sale_banner_2_text = 2131230863;
    public static int _quavitia_iab_vip_sale_banner_3_default = 2131230864;
    public static int _quavitia_iab_vip_sale_banner_3_text = 2131230865;
    /**
     * The sale icon has three drawables: bg, fg and text.
     */
    public static int _quavitia_iab_vip_sale_icon_bg = 2131230866;
    public static int _quavitia_iab_vip_sale_icon_fg = 2131230867;
    public static int _quavitia_iab_vip_sale_icon_text = 2131230868;


    private DrawableIdResources() {
    }
}
