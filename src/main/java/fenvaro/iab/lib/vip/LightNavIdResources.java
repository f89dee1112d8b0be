/*
 * Holds two resource IDs for light navigation, one per orientation; the class can't be
 * instantiated.
 */
package fenvaro.iab.lib.vip;

public final class LightNavIdResources {
    public static int quavitia_iab_vip_light_nav_landscape = 2131034117;
    public static int quavitia_iab_vip_light_nav_portrait = 2131034118;


    private LightNavIdResources() {
    }
}
