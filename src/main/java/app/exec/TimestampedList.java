/*
 * Pairs a list of items with a long timestamp, both fixed at construction.
 */
package app.exec;

import java.util.ArrayList;

public final class TimestampedList {
    public final ArrayList items;
    public final long timestamp;
    
    public TimestampedList(ArrayList items, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
    }
}
