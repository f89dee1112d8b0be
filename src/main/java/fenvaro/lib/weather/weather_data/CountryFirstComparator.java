/*
 * Ranks each City argument 0 when its countryCode matches the country read from the default locale
 * at construction, and 1 otherwise.
 */
package fenvaro.lib.weather.weather_data;

import java.util.Comparator;
import java.util.Locale;

import app.weather.model.City;

// Orders cities of the device's country first.
public final class CountryFirstComparator implements Comparator {
    public final String countryCode = Locale.getDefault().getCountry();

    @Override
    public final int compare(Object o1, Object o2) {
        City city1 = (City) o1;
        City city2 = (City) o2;
        int rank2 = 1;
        int rank1 = countryCode.equals(city1.countryCode) ? 0 : 1;
        if (countryCode.equals(city2.countryCode))
            rank2 = 0;
        // A local city against a foreign one gives 0 - 1 = -1; equal ranks give 0, so a stable
        // sort keeps their order.
        return rank1 - rank2;
    }
}
