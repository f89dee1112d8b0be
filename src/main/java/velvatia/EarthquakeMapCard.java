/*
 * Map-only earthquake card that inflates a layout holding a Google map, obtains the map on the
 * main thread and draws markers for the earthquakes held for the current city. setCity loads the
 * city's data and calls refresh, which compares the city id with the last one drawn to decide
 * whether drawEarthquakes clears markers, looks for a nearby strong quake and moves the camera.
 * update redraws when the 0x100 flag arrives for the shown city. Nothing is drawn while
 * quakeHolder or map is null.
 */
package velvatia;

import com.fenvaro.weather.R;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.fenvaro.weather.WeatherApplication;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.weather_data.City;
import dc.LifecycleHelper;
import app.weather.handlers.ActionHandler;
import weather.tasks.MultiTaskRunnable;
import app.weather.model.CityData;
import app.weather.model.CityLocation;
import app.weather.widget.ActionDispatcher;
import app.base.resources.AppState;
import app.base.resources.LayoutIds;
import app.map2.GmsMapOverlay;
import view.RootLayoutHelper;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.y_2;

public final class EarthquakeMapCard extends RootLayoutHelper {
    public final EarthquakeMapBinding binding;
    public final Lifecycle lifecycle;
    public ActionHandler quakeHolder;
    public GoogleMap map;
    public GmsMapOverlay quakeMarkers;
    /**
     * Id of the city drawn last; it starts at 0, so the first refresh for any non-zero city id
     * counts as a change.
     */
    public int refreshOnUnitChange = 0;

    /**
     * True only inside refresh when the city changed; it gates marker clearing, the nearby-quake
     * search and the camera move.
     */
    public boolean drawQuakes = false;

    public EarthquakeMapCard(ViewGroup parent, Lifecycle lifecycle) {

        super();

        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_earthquake_card, parent, false);
        // Inflated without attaching and then added explicitly, so the card's view becomes the
        // parent's last child.
        parent.addView(view);

        int mapId = R.id.base_google_map_GmsMapView;
        _GmsMapView map = (_GmsMapView) y_2.f(mapId, view);
        // The layout must contain the map view; without it construction fails with a
        // NullPointerException that names the missing resource.
        if (map == null) {
            String resourceName = view.getResources().getResourceName(mapId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        _HelperRootView rootView = (_HelperRootView) view;
        binding = new EarthquakeMapBinding(rootView, map);

        this.lifecycle = lifecycle;

        setRootView(rootView);

        // getMapAsync must be called on the main thread, so off it the setup is posted to the main
        // looper instead; the lifecycle helper is bound only if it has none yet.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            map.mapView.getMapAsync(new MapReadyListener(this));
            LifecycleHelper helper = map.lifecycleHelper;
            if (helper.lifecycle == null) {
                helper.bindLifecycle(lifecycle);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, 19));
        }
    }

    @Override
    public final void update(int cityId, int flags, boolean firstCard) {

        // earthquake data changed for the shown city
        if ((flags & 0x100) != 0) {
            // quakeHolder is null before setCity, and changes for another city are ignored.
            if (quakeHolder != null && ((City) quakeHolder.target).cityData.cityId == cityId) {
                // Runs with drawQuakes false, so the camera is left where it is.
                drawEarthquakes();
            }
        }
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void setCity(int cityId) {

        quakeHolder = ActionDispatcher.loadWeatherData(cityId);
        refresh();
    }

    @Override
    public final void setColors(int bgColor, int textColor) {

        ((_GmsMapView) binding.mapView).setProgressBarDark(false);
    }

    public final void drawEarthquakes() {

        if (quakeHolder != null && map != null) {
            int[] types = new int[] {256};
            // Type 256 is the same bit as the 0x100 flag tested in update; a non-zero request
            // state triggers refreshRange before drawing from the data already held.
            if (((City) quakeHolder.target).getRequestState(types) != 0) {
                quakeHolder.refreshRange(256);
            }

            if (drawQuakes) {
                quakeMarkers.clearAll();
                WeatherApplication application = AppState.application;
            }
            City cityWeather = ((City) quakeHolder.target);
            CityData cityData = cityWeather.cityData;
            ArrayList<CityLocation> result = cityWeather.getEarthquakes();
            Log.d("e", "_EarthquakeMapCardHelper.result.size(): " + result.size());

            // zoom closer if a quake of magnitude 4.5+ lies within 700 km of the city
            boolean severeQuake = false;

            // Runs only on a city change, so severeQuake stays false on plain redraws. Example: a
            // record with elevation 5.0 at 300000 sets it; one with 6.0 at 900000 does not.
            if (drawQuakes) {

                for (CityLocation quake : result) {
                    if (quake.elevation >= 4.5
                            && quake.distanceTo(cityData) < 700000
                    ) {
                        severeQuake = true;
                        break;
                    }
                }
            }

            for (CityLocation quake : result) {

                // Circles are added only for records within 700 km and only when severeQuake is
                // set. Radius example: elevation 5.0 gives 1000 * (10 + 32) = 42000; the fill
                // keeps the RGB of priority with alpha 0x19.
                if (severeQuake && quake.distanceTo(cityData) < 700000 ) {

                    quakeMarkers.addCircle(
                            quake.latitude,
                            quake.longitude,
                            quake.priority,
                            0x19000000 | (quake.priority & 0xffffff),
                            1000.0 * (10 + Math.pow(2.0, quake.elevation))
                    );
                }
                // Only records with elevation 4.5 or more get a marker, labelled with one decimal,
                // e.g. 4.56 as "4.6"; no extra objects are passed, unlike the scene card.
                if (quake.elevation >= 4.5) {

                    quakeMarkers.addMarker(
                            quake.latitude,
                            quake.longitude,
                            quake.priority,
                            String.format(Locale.US, "%.1f", quake.elevation),
                            quake.timeZoneName,
                            quake.cityName,
                            new Object[0]
                    );
                }
            }

            if (drawQuakes) {

                // Centres on the city at zoom 5 when a nearby strong quake was found, zoom 1
                // otherwise.
                LatLng position = new LatLng(cityData.latitude, cityData.longitude);
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                        position, severeQuake ? 5f : 1f); // country, world
                map.moveCamera(update);
            }

            WeatherApplication application = AppState.application;
        }
    }

    public final void refresh() {

        if (quakeHolder != null && map != null) {
            int oldUnit = refreshOnUnitChange;
            int newUnit = ((City) quakeHolder.target).cityData.cityId;
            // Comparing with the stored id makes only the first draw after a city change reset the
            // view.
            drawQuakes = oldUnit != newUnit;
            refreshOnUnitChange = newUnit;

            drawEarthquakes();

            // Reset so later update calls draw without clearing markers or moving the camera.
            drawQuakes = false;
        }
    }
}
