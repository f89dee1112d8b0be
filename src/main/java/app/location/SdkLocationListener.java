/*
 * Receives single updates for an SdkLocationSource; the three status callbacks do nothing. On a
 * location it stops the source first, which cancels the pending timeout and clears running. It
 * then passes the fix to the source's listener, if one is set.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class SdkLocationListener implements LocationListener{
    public final SdkLocationSource source;

    public SdkLocationListener(SdkLocationSource source) {
        this.source = source;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        SdkLocationSource source = this.source;
        source.stopUpdates();

        LocationSourceListener listener = source.listener;
        if (listener != null) {
            listener.onLocationFound(this.source, location);
        }

    }
}
