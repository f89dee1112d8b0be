/*
 * Plain holder pairing a string key with a long timestamp.
 */
package app.airquality;

public final class KeyedTimestamp {
    public String key;
    public long timestamp;
}
