/*
 * Each time the map camera settles, builds a bounds query from the visible region's two corners
 * and sends it through the panel's request helper, with responses going to the panel's handler.
 * The host comes from the weather.server system property, with a built-in default.
 */
package airquality.ui;

import android.util.Pair;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {

    public final AirQualityMapPanel owner;

    public CameraIdleListener(final AirQualityMapPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onCameraIdle() {
        final AirQualityMapPanel owner = this.owner;
        // Needs mapOverlay, which MapReadyListener sets before it registers this listener.
        final Pair<LatLng, LatLng> bounds = owner.mapOverlay.getVisibleBounds();
        // Locale.US with seven decimals keeps the decimal separator a dot whatever the device
        // locale.
        final String addr = String.format(Locale.US, System.getProperty("weather.server", "https://api.waqi.info") + "/map/bounds/?token=YOUR_WAQI_TOKEN&latlng=%.7f,%.7f,%.7f,%.7f",
                bounds.first.latitude, bounds.first.longitude, bounds.second.latitude, bounds.second.longitude);
        owner.requestHelper.request(addr, owner.responseHandler);
    }
}
