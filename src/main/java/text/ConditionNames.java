package text;

import format.DescriptionFormatter;

/**
 * The condition names the providers send (AccuWeather's phrases, Weatherbit's descriptions). The
 * app bundles no translation of them, so they are shown as the provider sent them, tidied.
 */
public final class ConditionNames {

    private ConditionNames() {
    }

    public static String localize(String phrase) {
        return DescriptionFormatter.format(phrase);
    }

    public static String fromDescription(String description) {
        return DescriptionFormatter.format(description);
    }
}
