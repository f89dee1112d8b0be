/*
 * Turns one map position into a list of named place candidates for the map search screen. run asks
 * the platform Geocoder for up to five addresses, logs each one, then picks names from each
 * address and skips any name already taken. The list is wrapped with the position and posted to
 * the main looper only while the weakly held MapSearchHolder is still reachable.
 */
package app.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import app.task.DispatchTask;
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class GeocodeTask implements Runnable {
    /**
     * Held weakly so a pending lookup does not keep the holder reachable; run checks it only after
     * the lookup.
     */
    public final WeakReference holderRef;
    public final Context context;
    public final LatLng location;
    public boolean done;

    public GeocodeTask(Context context, LatLng location, MapSearchHolder holder) {
        this.done = false;
        this.context = context;
        this.location = location;
        this.holderRef = new WeakReference(holder);
    }

    @Override
    public final void run() {
        HashSet seen;
        LatLng latLng = this.location;
        ArrayList results = new ArrayList();
        try {
            // getFromLocation blocks until it returns, and an IOException from it leaves results
            // empty rather than failing the task.
            List<Address> fromLocation = new Geocoder(this.context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 5);
            if (fromLocation != null && !fromLocation.isEmpty()) {
                for (Address address : fromLocation) {
                    StringBuilder builder = new StringBuilder();
                    // The log line numbers each field from 1 to 9, so a missing field still shows
                    // its slot; for example, a null locality appears as 5null.
                    builder.append(1);
                    builder.append(address.getCountryCode());
                    builder.append(", ");
                    builder.append(2);
                    builder.append(address.getCountryName());
                    builder.append(", ");
                    builder.append(3);
                    builder.append(address.getAdminArea());
                    builder.append(", ");
                    builder.append(4);
                    builder.append(address.getSubAdminArea());
                    builder.append(", ");
                    builder.append(5);
                    builder.append(address.getLocality());
                    builder.append(", ");
                    builder.append(6);
                    builder.append(address.getSubLocality());
                    builder.append(", ");
                    builder.append(7);
                    builder.append(address.getThoroughfare());
                    builder.append(", ");
                    builder.append(8);
                    builder.append(address.getSubThoroughfare());
                    builder.append(", ");
                    builder.append(9);
                    builder.append(address.getFeatureName());
                    String addressText = builder.toString();
                    int marker = MapSearchActivityBase.DEFAULT_VALUE;
                    Log.d("MapSearchActivityBase", "MapSearchActivityBase.DownloadRunnable: address=" + addressText);
                }
                // seen spans all addresses, so a name already chosen from an earlier address is
                // not added again.
                seen = new HashSet();
                for (Address address : fromLocation) {
                    if (address != null) {
                        String featureName = address.getFeatureName();
                        // Within one address the order is feature name, sub-thoroughfare,
                        // thoroughfare, sub-locality, then locality, and results keep that order.
                        // The first two are checked with true and the last three with false, and
                        // each accepted name becomes one candidate from createLocation.
                        if (!seen.contains(featureName) && MapSearchActivityBase.isValidLocationName(featureName, true)) {
                            results.add(MapSearchActivityBase.createLocation(address, featureName, latLng));
                            seen.add(featureName);
                        }
                        String subThoroughfare = address.getSubThoroughfare();
                        if (!seen.contains(subThoroughfare) && MapSearchActivityBase.isValidLocationName(subThoroughfare, true)) {
                            results.add(MapSearchActivityBase.createLocation(address, subThoroughfare, latLng));
                            seen.add(subThoroughfare);
                        }
                        String thoroughfare = address.getThoroughfare();
                        if (!seen.contains(thoroughfare) && MapSearchActivityBase.isValidLocationName(thoroughfare, false)) {
                            results.add(MapSearchActivityBase.createLocation(address, thoroughfare, latLng));
                            seen.add(thoroughfare);
                        }
                        String subLocality = address.getSubLocality();
                        if (!seen.contains(subLocality) && MapSearchActivityBase.isValidLocationName(subLocality, false)) {
                            results.add(MapSearchActivityBase.createLocation(address, subLocality, latLng));
                            seen.add(subLocality);
                        }
                        int marker = MapSearchActivityBase.DEFAULT_VALUE;
                        String locality = address.getLocality();
                        // Locality falls back to the sub-admin area, and to an empty string when
                        // both are empty; with locality null and a sub-admin area set, the
                        // sub-admin area becomes the candidate.
                        if (TextUtils.isEmpty(locality) && TextUtils.isEmpty(locality = address.getSubAdminArea())) {
                            locality = "";
                        }
                        if (!seen.contains(locality) && MapSearchActivityBase.isValidLocationName(locality, false)) {
                            results.add(MapSearchActivityBase.createLocation(address, locality, latLng));
                            seen.add(locality);
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }
        // The result is built even when no address was found, so an empty list is still posted in
        // that case.
        androidx.work.impl.model.e result = new androidx.work.impl.model.e(results, 18, latLng, false);
        MapSearchHolder holder = (MapSearchHolder) this.holderRef.get();
        // If the holder was collected, the result is dropped; otherwise DispatchTask kind 5
        // delivers it on the main thread.
        if (holder != null) {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 5, holder, result));
        }
    }
}
