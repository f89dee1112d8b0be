package app.country;

import java.util.Locale;

/** Names of countries by their codes. */
public final class CountryNames {
    private CountryNames() {
    }

    /**
     * The name of the country with this ISO code (a city's displayKey) in the user's language;
     * the code itself when no name is known, "" for none.
     */
    public static String getDisplayName(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return "";
        }
        String name = new Locale("", countryCode).getDisplayCountry(Locale.getDefault());
        return name == null || name.isEmpty() ? countryCode : name;
    }
}
