package pooling;

import java.util.ArrayList;

/**
 * One group of a grouped linked map: the key, the values stored under it (taken from the end),
 * and the links to the neighbouring groups. A new entry links to itself.
 */
public final class LinkedEntry {
    public final PoolableKey key;
    public ArrayList<Object> values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(PoolableKey key) {
        this.key = key;
        this.prev = this;
        this.next = this;
    }
}
