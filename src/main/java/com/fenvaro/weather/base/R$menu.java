/*
 * Holds the integer resource ID of one menu resource, with type byte 0x0e.
 */
package com.fenvaro.weather.base;

public final class R$menu {
    public static int promotion_menu_gift = 0x7f0e0001;

    private R$menu() {
    }
}
