/*
 * Turns fused-provider results into listener calls for the owning FusedLocationSource. An empty
 * result or a null first location posts the source's timeout task on its handler instead.
 * Otherwise only the first location is passed on, and nothing happens if no listener is attached.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class FusedLocationCallback extends LocationCallback{
    public final FusedLocationSource source;

    public FusedLocationCallback(FusedLocationSource source) {
        this.source = source;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        if (result.getLocations().isEmpty()) {
            FusedLocationSource source = this.source;
            source.handler.post(source.timeoutTask);
        } else {
            Location location = (Location)result.getLocations().get(0);
            if (location == null) {
                FusedLocationSource source = this.source;
                source.handler.post(source.timeoutTask);
            } else {
                // The listener is read from the source on each result, so a listener set after
                // construction is still used.
                LocationSourceListener listener = this.source.listener;
                if (listener != null) {
                    listener.onLocationFound(this.source, location);
                }

            }
        }
    }
}
