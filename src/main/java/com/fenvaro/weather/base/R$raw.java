/*
 * Maps raw resource names to integer IDs of the form 0x7f11NNNN, which Resources.openRawResource
 * turns into an InputStream over the file's bytes. Ten background_list_ entries fill indices 0 to
 * 9, and the values then jump to 0x1e.
 */
package com.fenvaro.weather.base;

public final class R$raw {
    public static int background_list_animals = 0x7f110000;

    public static int background_list_color = 0x7f110001;

    public static int background_list_featured = 0x7f110002;

    public static int background_list_flowers = 0x7f110003;

    public static int background_list_food = 0x7f110004;

    public static int background_list_ocean = 0x7f110005;

    public static int background_list_random = 0x7f110006;

    public static int background_list_rural = 0x7f110007;

    public static int background_list_universe = 0x7f110008;

    public static int background_list_vehicles = 0x7f110009;

    public static int firebase_common_keep = 0x7f11001e;

    public static int japan_city_list = 0x7f11001f;

    public static int top_city_list = 0x7f110020;

    private R$raw() {
    }
}
