package text;

/**
 * Small string helpers that R8 outlined from string building.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** first followed by second. */
    public static String n(String first, String second) {
        return first + second;
    }

    /** a, b and c joined. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The builder's text followed by a and b. */
    public static String build(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /** text followed by suffix. */
    public static String append(String text, String suffix) {
        return text + suffix;
    }

    /** The item at this position counted from the end (1 = last). */
    public static Object getFromEnd(java.util.List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** a followed by b. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** a, b and c joined. */
    public static String concatAll(String a, String b, String c) {
        return a + b + c;
    }

    /** A builder holding prefix, value and separator, e.g. "Hourly-1-". */
    public static StringBuilder newBuilder(int value, String prefix, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(separator);
        return builder;
    }

    /** A builder holding prefix, first, separator, second and the last separator. */
    public static StringBuilder newBuilderOfTwo(String prefix, int first, String separator, int second, String last) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(last);
        return builder;
    }
}
