/*
 * Integer view IDs for the VIP billing layouts and the sale icon view: scroll containers, buttons,
 * section containers, feature rows, offer items, text labels and sale icon parts. Like the other
 * ID holders in this package the fields are public, static and mutable, and the private
 * constructor blocks instantiation.
 */
package fenvaro.iab.lib.vip;

public final class ViewIdResources {
    public static int Divider1 = 2131296266;
    /**
     * Two scroll container IDs, followed by the content background.
     */
    public static int _quavitia_iab_QuavitiaVipBillingScrollView = 2131296292;
    public static int _quavitia_iab_NestedScrollView = 2131296293;
    public static int _quavitia_iab_bg_content = 2131296294;
    /**
     * Button IDs: back, purchase, restore and terms.
     */
    public static int _quavitia_iab_btn_back = 2131296295;
    public static int _quavitia_iab_btn_purchase = 2131296296;
    public static int _quavitia_iab_btn_restore = 2131296297;
    public static int _quavitia_iab_btn_terms = 2131296298;
    /**
     * The barrier ID sits among the content views.
     */
    public static int _quavitia_iab_content_Barrier = 2131296299;
    /**
     * Section containers for the activated state, the content, the default and extra features, one
     * offer, the offer list, a progress bar and the purchase area.
     */
    public static int _quavitia_iab_div_activated = 2131296300;
    public static int _quavitia_iab_div_content = 2131296301;
    public static int _quavitia_iab_div_default_feature = 2131296302;
    public static int _quavitia_iab_div_feature = 2131296303;
    public static int _quavitia_iab_div_offer = 2131296304;
    public static int _quavitia_iab_div_offer_list = 2131296305;
    public static int _quavitia_iab_div_progressbar = 2131296306;
    public static int _quavitia_iab_div_purchase = 2131296307;
    /**
     * Each feature row has an icon and a text view.
     */
    public static int _quavitia_iab_feature_iv_icon = 2131296308;
    public static int _quavitia_iab_feature_tv_feature = 2131296309;
    public static int _quavitia_iab_group_title = 2131296310;
    public static int _quavitia_iab_iv_default_background = 2131296311;
    public static int _quavitia_iab_iv_unsubs = 2131296312;
    /**
     * Each offer item has a tick radio button, a highlight background and five text views, one of
     * which marks the current offer.
     */
    public static int _quavitia_iab_offer_TickRadioButton = 2131296313;
    public static int _quavitia_iab_offer_highlight_bg = 2131296314;
    public static int _quavitia_iab_offer_tv_des = 2131296315;
    public static int _quavitia_iab_offer_tv_discount = 2131296316;
    public static int _quavitia_iab_offer_tv_is_current = 2131296317;
    public static int _quavitia_iab_offer_tv_str_thu = 2131296318;
    public static int _quavitia_iab_offer_tv_title = 2131296319;
    /**
     * Screen-level labels: app name, countdown, lifetime VIP, purchase text and tips, title and
     * unsubscribe.
     */
    public static int _quavitia_iab_tv_app_name = 2131296320;
    public static int _quavitia_iab_tv_countdown = 2131296321;
    public static int _quavitia_iab_tv_lifetime_vip = 2131296322;
    public static int _quavitia_iab_tv_purchase = 2131296323;
    public static int _quavitia_iab_tv_purchase_tips = 2131296324;
    public static int _quavitia_iab_tv_title = 2131296325;
    public static int _quavitia_iab_tv_unsubs = 2131296326;
    /**
     * Sale icon parts: a text container, four images (bg, default, fg, text) and countdown and
     * discount labels.
     */
    public static int _quavitia_iab_vip_sale_icon_div_text = 2131296327;
    public static int _quavitia_iab_vip_sale_icon_iv_bg = 2131296328;
    public static int _quavitia_iab_vip_sale_icon_iv_default = 2131296329;
    public static int _quavitia_iab_vip_sale_icon_iv_fg = 2131296330;
    public static int _quavitia_iab_vip_sale_icon_iv_text = 2131296331;
    public static int _quavitia_iab_vip_sale_icon_tv_countdown = 2131296332;
    public static int _quavitia_iab_vip_sale_icon_tv_discount = 2131296333;


    private ViewIdResources() {
    }
}
