/*
 * Holds resource IDs for the lifetime and subscription compat product ID lists; the private
 * constructor keeps the class uninstantiable.
 */
package fenvaro.iab.lib.vip;

public final class CompatIdResources {
    public static int quavitia_iab_vip_compat_lifetime_product_ids = 2130903045;
    public static int quavitia_iab_vip_compat_subs_product_ids = 2130903046;


    private CompatIdResources() {
    }
}
