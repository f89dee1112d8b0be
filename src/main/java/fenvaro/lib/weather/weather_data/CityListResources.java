/*
 * Holds integer resource ids for the two bundled city-list files that CityLookup opens.
 */
package fenvaro.lib.weather.weather_data;

public final class CityListResources {
    private CityListResources() {
    }

    public static int japan_city_list = 2131820575;
    public static int top_city_list = 2131820576;
}
