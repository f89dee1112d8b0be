/*
 * Holds one shared static CityInfo2, built once with 16 and false.
 */
package app.constants;

import app.city.CityInfo2;

public abstract class Constants {
    public static final CityInfo2 cache = new CityInfo2(16, false);
}
