/*
 * Five global ObjectCollector registries, each created empty at class load; the final fields
 * always keep the same objects, but add and addAll still change their contents.
 */
package app.adrevenue;

public abstract class Registries {
    public static final ObjectCollector first = new ObjectCollector(0, false);
    public static final ObjectCollector second = new ObjectCollector(0, false);
    public static final ObjectCollector third = new ObjectCollector(0, false);
    public static final ObjectCollector fourth = new ObjectCollector(0, false);
    public static final ObjectCollector fifth = new ObjectCollector(0, false);
}
