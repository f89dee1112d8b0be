/*
 * Earthquake card that pairs a Google map with a RecyclerView list of the same records and keeps
 * map, list and selection in step. setCity loads the city's data and refresh calls
 * drawEarthquakes, which draws circles and markers, swaps the adapter's list through DiffUtil,
 * then either applies a deferred selection or, on a city change, centres the camera on the city.
 * Selecting a quake, through selectEarthquake or a marker click via focusEarthquake, moves the
 * camera, makes sure a marker exists at its position and expands its row via highlightItem. map
 * and quakeMarkers are set when the map becomes ready; until then drawing is skipped and
 * selections wait in pendingQuake.
 */
package velvatia;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.WeatherApplication;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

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

public final class EarthquakeSceneCard extends RootLayoutHelper {
    public final EarthquakeSceneBinding binding;
    public final Lifecycle lifecycle;
    public final EarthquakeAdapter adapter;
    public ActionHandler quakeHolder;
    public GoogleMap map;
    public GmsMapOverlay quakeMarkers;
    /**
     * Marker added for the current selection when none existed at its position; it is removed when
     * a different selection adds its own.
     */
    public Marker selectedMarker;
    /**
     * Selection requested before the map was ready; drawEarthquakes applies it in place of the
     * default camera move.
     */
    public CityLocation pendingQuake;
    /**
     * Id of the city drawn last, 0 at start; refresh compares it with the current city to set
     * drawQuakes.
     */
    public int refreshOnUnitChange = 0;

    public boolean drawQuakes = false;

    public EarthquakeSceneCard(ViewGroup parent, Lifecycle lifecycle) {

        super();

        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_earthquake_scene, parent, false);
        parent.addView(view);

        binding = EarthquakeSceneBinding.bind(view);

        this.lifecycle = lifecycle;

        setRootView((_HelperRootView) binding.rootView);

        // Created before the map is ready, so the list works even while the map is still loading.
        adapter = new EarthquakeAdapter(this, parent.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
        RecyclerView quakeList = (RecyclerView) binding.recyclerView;
        quakeList.setLayoutManager(layoutManager);
        quakeList.setAdapter(adapter);

        // Same main-thread rule as the map card: off it, setup is posted to the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            _GmsMapView map = (_GmsMapView) binding.mapView;
            map.mapView.getMapAsync(new MapReadyListener2(this));
            LifecycleHelper helper = map.lifecycleHelper;
            if (helper.lifecycle == null) {
                helper.bindLifecycle(lifecycle);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, 20));
        }
    }

    @Override
    public final void update(int cityId, int flags, boolean firstCard) {

        // earthquake data changed for the shown city
        if ((flags & 0x100) != 0) {
            if (quakeHolder != null && ((City) quakeHolder.target).cityData.cityId == cityId) {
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

        // bgColor becomes the title and label color and textColor the secondary color, and
        // textScale is reset to 1; these reach only rows created afterwards.
        adapter.primaryColor = bgColor;
        adapter.secondaryColor = textColor;
        adapter.textScale = 1.0f;
        ((_GmsMapView) binding.mapView).setProgressBarDark(false);
    }

    public final void drawEarthquakes() {

        if (quakeHolder != null && map != null) {
            int[] types = new int[] {256};
            if (((City) quakeHolder.target).getRequestState(types) != 0) {
                quakeHolder.refreshRange(256);
            }

            // Markers and circles are cleared only on a city change.
            if (drawQuakes) {
                quakeMarkers.clearAll();
                WeatherApplication application = AppState.application;
            }
            City cityWeather = ((City) quakeHolder.target);
            CityData cityData = cityWeather.cityData;
            ArrayList<CityLocation> result = cityWeather.getEarthquakes();

            // zoom closer if a quake of magnitude 4.5+ lies within 700 km of the city
            boolean severeQuake = false;

            if (drawQuakes) {

                for (CityLocation quake : result) {
                    if (quake.elevation >= 4.5
                            && quake.distanceTo(cityData) < 700_000
                    ) {
                        severeQuake = true;
                        break;
                    }
                }
            }

            // Unlike the map card, every record gets a circle here; example: elevation 3.0 gives a
            // radius of 1000 * (10 + 8) = 18000, and the fill keeps the RGB of priority with alpha
            // 0x19.
            for (CityLocation quake : result) {

                quakeMarkers.addCircle(
                        quake.latitude,
                        quake.longitude,
                        quake.priority,
                        0x19000000 | (quake.priority & 0xffffff),
                        1000.0 * (10 + Math.pow(2.0, quake.elevation))
                );
                // Records at 4.5 or above also get a marker carrying the record, which is what the
                // marker click listener looks for.
                if (quake.elevation >= 4.5) {

                    quakeMarkers.addMarker(
                            quake.latitude,
                            quake.longitude,
                            quake.priority,
                            String.format(Locale.US, "%.1f", quake.elevation),
                            quake.timeZoneName,
                            quake.cityName,
                            new Object[] {quake}
                    );
                }
            }

            // The old list must be copied before quakes is replaced, because diffCallback reads
            // both lists during calculateDiff; move detection is off.
            adapter.oldQuakes.clear();
            adapter.oldQuakes.addAll(adapter.quakes);

            adapter.quakes.clear();
            adapter.quakes.addAll(result);
            DiffUtil.calculateDiff(adapter.diffCallback, false)
                    .dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));

            // A deferred selection takes precedence over the city-centred camera move, so the map
            // ends on the selected quake.
            if (pendingQuake != null) {
                selectEarthquake(pendingQuake);
            } else if (drawQuakes) {
                LatLng position = new LatLng(cityData.latitude, cityData.longitude);
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                        position, severeQuake ? 5f : 1f); // country, world
                map.moveCamera(update);
            }
        }
    }

    public final void refresh() {

        if (quakeHolder != null && map != null) {
            int oldUnit = refreshOnUnitChange;
            int newUnit = ((City) quakeHolder.target).cityData.cityId;
            // True only for the first draw after the city id changes, e.g. from 0 to 12, and reset
            // afterwards so update calls keep the camera.
            drawQuakes = oldUnit != newUnit;
            refreshOnUnitChange = newUnit;

            drawEarthquakes();

            drawQuakes = false;
        }
    }

    /**
     * Does nothing if arg already equals the selection. Otherwise the selection fields change
     * before refreshItem, so rebinding the old row collapses it and rebinding the new one expands
     * it; a stale or -1 index makes refreshItem search by equality.
     */
    public final void highlightItem(CityLocation arg, int index) {

        EarthquakeAdapter frag = adapter;
        if (!arg.equals(frag.selectedQuake)) {

            CityLocation oldQuake = frag.selectedQuake;
            int oldIndex = frag.selectedIndex;
            frag.selectedQuake = arg;
            frag.selectedIndex = index;

            if (oldQuake != null) {
                frag.refreshItem(oldQuake, oldIndex);
            }
            frag.refreshItem(frag.selectedQuake, frag.selectedIndex);
        }
    }

    public static void focusEarthquake(EarthquakeSceneCard scene, CityLocation quake, int index) {
        // keep the zoom level if already at 7 or closer, otherwise zoom to level 7
        // focus the geographic marker on the map
        scene.pendingQuake = null;
        LatLng quakePos = new LatLng(quake.latitude, quake.longitude);
        float mapZoom = scene.map.getCameraPosition().zoom;
        // Example: at zoom 4 the camera animates to the quake at zoom 7; at zoom 10 it only pans
        // and keeps 10.
        CameraUpdate update = mapZoom < 7 ? CameraUpdateFactory.newLatLngZoom(quakePos, 7) : CameraUpdateFactory.newLatLng(quakePos);
        scene.map.animateCamera(update);

        Pair<Double, Double> tag = new Pair<>(quake.latitude, quake.longitude);
        // Markers are keyed by latitude/longitude pairs, so a quake that already has a marker,
        // such as one at 4.5 or above, gets no second one. Otherwise a marker in 0xFFFF3333 is
        // added and the previous selection marker, if it is a different object, is removed from
        // both the key map and the map.
        if (!scene.quakeMarkers.markerMap.containsKey(tag)) {

            Marker marker = scene.quakeMarkers.addMarker(
                    quake.latitude,
                    quake.longitude,
                    0xFFFF3333,
                    String.format(Locale.US, "%.1f", quake.elevation),
                    quake.timeZoneName,
                    quake.cityName,
                    new Object[] {quake}
            );

            if (scene.selectedMarker != null
                    && marker != scene.selectedMarker
            ) {
                Marker old = (Marker) scene.quakeMarkers.markerMap
                        .remove(new Pair<>(scene.selectedMarker.getPosition().latitude, scene.selectedMarker.getPosition().longitude));
                if (old != null) {
                    old.remove();
                }
            }
            scene.selectedMarker = marker;
        }

        // highlight the quake in the list
        scene.highlightItem(quake, index);
    }

    /**
     * Unlike focusEarthquake, this always zooms to 7, and it also searches the list and scrolls to
     * the row.
     */
    public final void selectEarthquake(CityLocation arg) {

        // if we don't have a map always defer
        if (map == null) {
            pendingQuake = arg;
            return;
        }
        // Cleared so a later drawEarthquakes does not apply this selection again.
        pendingQuake = null;
        LatLng alaska = new LatLng(arg.latitude, arg.longitude);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(alaska, 7);
        map.animateCamera(update);

        Pair<Double, Double> tag = new Pair<>(arg.latitude, arg.longitude);
        if (!quakeMarkers.markerMap.containsKey(tag)) {

            Marker marker = quakeMarkers.addMarker(
                    arg.latitude,
                    arg.longitude,
                    0xFFFF3333,
                    String.format(Locale.US, "%.1f", arg.elevation),
                    arg.timeZoneName,
                    arg.cityName,
                    new Object[] {arg}
            );

            if (selectedMarker != null
                    && marker != selectedMarker
            ) {
                Marker old = (Marker) quakeMarkers.markerMap
                        .remove(new Pair<>(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude));
                if (old != null) {
                    old.remove();
                }
            }
            selectedMarker = marker;
        }

        // find the earthquake
        int index = -1;
        // index stays -1 when the record is not in the list; highlightItem still stores the
        // selection.
        for (int i = 0; i < adapter.quakes.size(); i++) {
            if (adapter.quakes.get(i).equals(arg)) {
                index = i;
                break;
            }
        }

        ((RecyclerView) binding.recyclerView)
                .scrollToPosition(index);
        highlightItem(arg, index);
    }
}
