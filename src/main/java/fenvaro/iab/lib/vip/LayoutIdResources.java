/*
 * Integer resource IDs for the VIP layouts: activated, billing, feature, offer, purchase, the sale
 * banners and the sale icon. Like the other ID holders the fields are mutable and the class can't
 * be instantiated.
 */
package fenvaro.iab.lib.vip;

public final class LayoutIdResources {
    public static int _quavitia_iab_vip_activated = 2131492912;
    /**
     * The billing layout has landscape and portrait variants next to the base one.
     */
    public static int _quavitia_iab_vip_billing = 2131492913;
    public static int _quavitia_iab_vip_billing_landscape = 2131492914;
    public static int _quavitia_iab_vip_billing_portrait = 2131492915;
    public static int _quavitia_iab_vip_feature_item = 2131492916;
    public static int _quavitia_iab_vip_feature_title = 2131492917;
    public static int _quavitia_iab_vip_offer_item = 2131492918;
    public static int _quavitia_iab_vip_purchase = 2131492919;
    public static int _quavitia_iab_vip_sale_banner_view_1 = 2131492920;
    public static int _quavitia_iab_vip_sale_banner_view_2 = 2131492921;
    public static int _quavitia_iab_vip_sale_banner_view_3 = 2131492922;
    public static int _quavitia_iab_vip_sale_icon_view = 2131492923;


    private LayoutIdResources() {
    }
}
