/*
 * Holds a list of items with an id and timestamp; the list is stored as passed, not copied, and
 * getVersion reports the id.
 */
package app.weather.model;

import java.util.ArrayList;

public final class ForecastGroup implements Stamped {
    public final long id;
    public final ArrayList items;
    public final long timestamp;

    public ForecastGroup(long id, ArrayList items, long timestamp) {
        this.id = id;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public long getVersion() {
        return id;
    }
}
