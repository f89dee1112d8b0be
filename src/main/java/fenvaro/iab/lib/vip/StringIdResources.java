/*
 * Integer string IDs for the VIP purchase screen: discount labels for new users, old users and two
 * seasonal sales, screen texts, and the product IDs for lifetime and subscription purchases. The
 * fields are public and reassignable, and the private constructor blocks instantiation.
 */
package fenvaro.iab.lib.vip;

public final class StringIdResources {
    public static int quavitia_iab_DiscountForNewUser = 2131888303;
    public static int quavitia_iab_DiscountForOldUser = 2131888304;
    public static int quavitia_iab_DiscountInChristmasSales = 2131888305;
    public static int quavitia_iab_DiscountInNewYearSales = 2131888306;
    /**
     * Screen texts: remove ads, restore without VIP, subscribe, terms, unlock features and
     * activated.
     */
    public static int quavitia_iab_vip_RemoveAllAds = 2131888316;
    public static int quavitia_iab_vip_RestoreButNotVip = 2131888317;
    public static int quavitia_iab_vip_SubscribeToVip = 2131888318;
    public static int quavitia_iab_vip_TermsAndService = 2131888319;
    public static int quavitia_iab_vip_TermsAndServiceArticle = 2131888320;
    public static int quavitia_iab_vip_UnlockFeatures = 2131888321;
    public static int quavitia_iab_vip_VipActivated = 2131888322;
    /**
     * There are four lifetime product ID strings (base, new user, normal, old user) and one for
     * the subscription.
     */
    public static int quavitia_iab_vip_product_id_lifetime_base = 2131888323;
    public static int quavitia_iab_vip_product_id_lifetime_new_user = 2131888324;
    public static int quavitia_iab_vip_product_id_lifetime_normal = 2131888325;
    public static int quavitia_iab_vip_product_id_lifetime_old_user = 2131888326;
    public static int quavitia_iab_vip_product_id_subs = 2131888327;


    private StringIdResources() {
    }
}
