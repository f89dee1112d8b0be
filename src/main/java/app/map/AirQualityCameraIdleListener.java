/*
 * Each time the map camera stops moving, requests air quality data for the area now on screen. The
 * request goes through the activity's limiter, with its clickListener as the callback.
 */
package app.map;

import android.util.Pair;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

import java.util.Locale;

public final class AirQualityCameraIdleListener implements GoogleMap.OnCameraIdleListener {

    public final AirQualityMapActivity activity;

    public AirQualityCameraIdleListener(AirQualityMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraIdle() {
        Object[] args = new Object[4];
        AirQualityMapActivity mapActivity = activity;
        // The pair holds two corner points; their latitudes and longitudes fill the query in the
        // order first, then second.
        Pair bounds = mapActivity.mapOverlay.getVisibleBounds();
        double lat1 = ((LatLng) bounds.first).latitude;
        double lng1 = ((LatLng) bounds.first).longitude;
        double lat2 = ((LatLng) bounds.second).latitude;
        double lng2 = ((LatLng) bounds.second).longitude;
        Locale usLocale = Locale.US;
        args[0] = lat1;
        args[1] = lng1;
        args[2] = lat2;
        args[3] = lng2;
        // Locale.US keeps a dot as the decimal mark, and seven decimals are written per
        // coordinate; the base address comes from the weather.server system property when it is
        // set.
        String url = String.format(usLocale, System.getProperty("weather.server", "https://api.waqi.info") + "/map/bounds/?token=YOUR_WAQI_TOKEN&latlng=%.7f,%.7f,%.7f,%.7f", args);
        mapActivity.limiter.request(url, mapActivity.clickListener);
    }
}
