/*
 * Provides one eagerly created VipSingleton instance through a static field.
 */
package fenvaro.iab.lib.vip;

public final class VipSingleton {
    public static final VipSingleton instance = new VipSingleton();
}
