/*
 * Holds integer identifiers for ten background lists as public static fields on a class that
 * cannot be instantiated. The values run consecutively from 2131820544 to 2131820553.
 */
package app.base.resources;

public final class BackgroundIds {

    private BackgroundIds() {
    }

    /**
     * These fields are not final, so they are not compile-time constants and cannot be switch case
     * labels.
     */
    public static int background_list_animals = 2131820544;
    public static int background_list_color = 2131820545;
    public static int background_list_featured = 2131820546;
    public static int background_list_flowers = 2131820547;
    public static int background_list_food = 2131820548;
    public static int background_list_ocean = 2131820549;
    public static int background_list_random = 2131820550;
    public static int background_list_rural = 2131820551;
    public static int background_list_universe = 2131820552;
    public static int background_list_vehicles = 2131820553;
}
