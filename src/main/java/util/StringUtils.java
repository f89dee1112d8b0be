package util;

/**
 * Small helpers that R8 outlined from Kotlin data classes and string building.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** One step of a data class hashCode: adds value to the running hash, then multiplies. */
    public static int combineHash(int value, int acc, int factor) {
        return (acc + value) * factor;
    }

    /** Logs prefix followed by value at debug level under tag. */
    public static void log(String prefix, String value, String tag) {
        android.util.Log.d(tag, prefix + value);
    }

    /** The item at this position counted from the end (1 = last). */
    public static <T> T getFromEnd(java.util.List<T> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** The builder's text followed by a and b. */
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /** a, b and c joined. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The builder's text followed by the directory and the file name. */
    public static String joinPath(StringBuilder builder, String dir, String name) {
        return builder.append(dir).append(name).toString();
    }

    /** A builder holding prefix, value and separator, e.g. "Daily-3-". */
    public static StringBuilder buildPrefix(int value, String prefix, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(separator);
        return builder;
    }

    /**
     * The map URL: the base (already holding the language's path) followed by the layer and the
     * tail; language names the market the base belongs to.
     */
    public static String appendLayerPath(String language, String layer, StringBuilder base, String tail) {
        return base.append(layer).append(tail).toString();
    }

    /** The parts joined without separator. */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Appends item (when there is one) to list with the given order, then takes the item with the
     * next id out of map and returns it, or null; WeatherDataUtil chains these calls to lay out
     * the indicator tiles in a fixed sequence.
     */
    public static Object addFromMap(int order, java.util.ArrayList list, indicator.WeatherIndicatorItem item, int id, java.util.Map map) {
        if (item != null) {
            item.order = order;
            list.add(item);
        }
        return map.remove(Integer.valueOf(id));
    }
}
