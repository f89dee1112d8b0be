/*
 * Builds and holds the radar map view for a city screen. The constructor inflates one of two
 * layouts by mode, adds it to the parent, and wraps the root and its map view in a
 * RadarRootBinding. It then binds a RadarCardHelper to the lifecycle on the main thread and
 * installs a fullscreen handler. setCity looks up the weather data for a city index. It passes the
 * city's coordinates and name to the map view only when that city differs from the last one
 * passed, so repeated calls for the same city do not call setLocation again.
 */
package app.map.listeners;

import com.fenvaro.weather.R;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import dc.LifecycleHelper;
import app.base.resources.LayoutIds;
import app.radar.web.RadarCardHelper;
import app.radar.web.RadarRootBinding;
import app.radar.web.ViewClickHandler;
import view.RootLayoutHelper;
import app.weather.handlers.ActionHandler;
import app.weather.model.CityData;
import app.weather.widget.ActionDispatcher;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import fenvaro.lib.weather.weather_data.City;

import kotlin.collections.y_2;

public final class RadarMapHelper extends RootLayoutHelper {

    /**
     * Fixed at construction; it also picks the branch taken in setCity.
     */
    public final int mode;

    /**
     * The last city passed to the map view; it stays null until the first successful setCity, so
     * that first call always updates the map.
     */
    public CityData currentLocation;

    /**
     * The last constructor argument is 2 for the card layout and 3 for the page layout.
     */
    public final LifecycleHelper eventHandler;

    public final ViewBinding binding;

    /**
     * The card layout casts the context with no check; the page layout leaves this null when the
     * context is not a FragmentActivity.
     */
    public final FragmentActivity activity;

    public final Lifecycle lifecycle;

    // Mode 1 builds the full page layout, any other mode the card layout.
    public RadarMapHelper(ViewGroup parent, Lifecycle lifecycle, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
            default:
                eventHandler = new RadarCardHelper(this, "RadarMapHelper." + this, 2);
                // Inflating with attach set to false returns the inflated view itself rather than
                // the parent; it is then added to the parent explicitly.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds._base_view_go_weather_radar_map_card, parent, false);
                parent.addView(view);
                _GoWeatherMapView mapView = (_GoWeatherMapView) y_2.f(R.id.base_view_radar_map_MapView, view);
                // A layout that lacks the map view id fails at once, with the resource name in the
                // message.
                if (mapView == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.base_view_radar_map_MapView)));
                }
                // The cast requires the layout's root to be a _HelperRootView.
                _HelperRootView root = (_HelperRootView) view;
                binding = new RadarRootBinding(root, mapView);

                activity = (FragmentActivity) parent.getContext();

                this.lifecycle = lifecycle;

                setRootView(root);

                // bindLifecycle always runs on the main thread: directly when the constructor is
                // already on it, or else posted, in which case it runs after the constructor has
                // returned.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    eventHandler.bindLifecycle(lifecycle);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> eventHandler.bindLifecycle(lifecycle));
                }

                // The card's fullscreen control gets handler code 4.
                mapView.setFullscreenFunction(new ViewClickHandler(this, 4));
                break;
            case 1:
                eventHandler = new RadarCardHelper(this, "RadarMapHelper." + this, 3);
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds._base_view_go_weather_radar_map_page, parent, false);
                parent.addView(view2);
                _GoWeatherMapView mapView2 = (_GoWeatherMapView) y_2.f(R.id.base_view_radar_map_MapView, view2);
                if (mapView2 == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view2.getResources().getResourceName(R.id.base_view_radar_map_MapView)));
                }
                _HelperRootView root2 = (_HelperRootView) view2;
                binding = new RadarRootBinding(root2, mapView2);

                // Unlike the card layout, this layout tolerates a context that is not a
                // FragmentActivity.
                if (parent.getContext() instanceof FragmentActivity) {
                    activity = (FragmentActivity) parent.getContext();
                } else {
                    activity = null;
                }

                this.lifecycle = lifecycle;

                setRootView(root2);

                if (Looper.getMainLooper() == Looper.myLooper()) {
                    eventHandler.bindLifecycle(lifecycle);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> eventHandler.bindLifecycle(lifecycle));
                }

                // The page hides the fullscreen control but still installs a handler, with code 5.
                mapView2.setFullscreenVisible(false);
                mapView2.setFullscreenFunction(new ViewClickHandler(this, 5));
                break;
        }
    }

    @Override
    public void setColors(int currentId, int id) {}

    @Override
    public void update(int currentId, int id, boolean user) {}

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    private void resetView() {}

    private void clearOverlay() {}

    private void stopRefresh() {}

    private void releaseResources() {}

    private void setCenter(int centerLatitude2E6, int centerLongitude2E6){}

    private void setViewport(int width, int height){}

    private void setRange(int rangeFrom, int rangeTo, boolean alwaysHideMarker){}

    private void setOpacity(int opacityFrom, int opacityTo, boolean alwaysHideMarker) {}

    @Override
    public void setCity(int index) {
        switch (mode) {
            case 0:
                // A null lookup leaves currentLocation and the map unchanged.
                ActionHandler weatherData = ActionDispatcher.loadWeatherData(index);
                if (weatherData != null) {
                    // The target is cast to City, so the index must resolve to city weather data,
                    // or ClassCastException is thrown.
                    City city = (City) weatherData.target;
                    // currentLocation is stored before setLocation is called, and the map view is
                    // reached by casting the binding's mapView back to _GoWeatherMapView.
                    if (!city.cityData.equals(currentLocation)) {
                        currentLocation = city.cityData;
                        ((_GoWeatherMapView) ((RadarRootBinding) binding).mapView).setLocation(
                                currentLocation.latitude,
                                currentLocation.longitude,
                                currentLocation.cityName);
                    }
                }
                break;
            default:
                ActionHandler weatherData2 = ActionDispatcher.loadWeatherData(index);
                if (weatherData2 != null) {
                    City city = (City) weatherData2.target;
                    if (!city.cityData.equals(currentLocation)) {
                        currentLocation = city.cityData;
                        ((_GoWeatherMapView) ((RadarRootBinding) binding).mapView).setLocation(
                                currentLocation.latitude,
                                currentLocation.longitude,
                                currentLocation.cityName);
                    }
                }
                break;
        }
    }
}
