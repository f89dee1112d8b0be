/*
 * Callback pair that a LocationSource uses to report a location or a failure.
 */
package app.location;

import android.location.Location;

public interface LocationSourceListener {
    void onLocationFound(LocationSource source, Location location);

    void onSourceFailed(LocationSource source);
}
