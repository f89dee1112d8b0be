package format;

/**
 * Tidies a provider's weather description for display: no surrounding blanks, first letter in
 * upper case ("patchy rain possible " gives "Patchy rain possible").
 */
public final class DescriptionFormatter {

    private DescriptionFormatter() {
    }

    public static String format(String description) {
        if (description == null) {
            return null;
        }
        String text = description.trim();
        if (text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
