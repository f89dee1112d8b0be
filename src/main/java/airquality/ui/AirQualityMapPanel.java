/*
 * Hosts a small map centred on the current city and wires its buttons and camera callbacks. The
 * constructor asks the map view for its GoogleMap on the main thread and binds the view's
 * lifecycle helper; MapReadyListener later fills map and mapOverlay. onCityChanged stores the
 * city's CityData and recentres only once the map exists, while MapReadyListener recentres on a
 * city that arrived earlier, so either order ends centred.
 */
package airquality.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.GoogleMap;

import app.map.ResponseCallback;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.weather_data.City;
import app.weather.handlers.ActionHandler;
import app.map2.GmsMapOverlay;
import app.weather.model.CityData;
import panels.ThemedLifecyclePanel;
import app.weather.widget.ActionDispatcher;
import weather.tasks.MultiTaskRunnable;
import dc.LifecycleHelper;

public final class AirQualityMapPanel extends ThemedLifecyclePanel {

    public static final int defaultMode = 0;

    public final CameraIdleListener cameraListener = new CameraIdleListener(this);
    /**
     * CameraIdleListener sends its bounds queries through this helper.
     */
    public final androidx.work.impl.model.c_2 requestHelper = new androidx.work.impl.model.c_2(18);
    /**
     * Receives the responses to the requests CameraIdleListener sends.
     */
    public final ResponseCallback responseHandler = new ResponseCallback(this, 1);
    public final AirQualityMapBinding binding;
    public final FragmentActivity activity;
    public final Lifecycle lifecycle;
    public GmsMapOverlay mapOverlay;
    public GoogleMap map;
    public CityData cityData;

    public AirQualityMapPanel(final AirQualityMapBinding dataBinding, final Lifecycle lifecycle) {
        this.binding = dataBinding;
        this.lifecycle = lifecycle;
        this.activity = (FragmentActivity) ((ConstraintLayout) binding.rootView).getContext();
        ((AppCompatImageView) binding.resetButton).setOnClickListener(new MapButtonListener(this, 0));
        ((AppCompatImageView) binding.fullscreenButton).setOnClickListener(new MapButtonListener(this, 1));
        // getMapAsync must be called on the main thread, so construction on another thread posts
        // the work to the main looper instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            final _GmsMapView gmsMapView = (_GmsMapView) binding.mapView;
            gmsMapView.mapView.getMapAsync(new MapReadyListener(this));
            final LifecycleHelper helper = gmsMapView.lifecycleHelper;
            // The lifecycle is bound only once; a helper that already has one keeps it.
            if (helper.lifecycle == null)
                helper.bindLifecycle(lifecycle);
        } else
            new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, 17));
    }

    @Override
    public final void onStateChanged(final int cityIndex, final int stateFlag) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    /**
     * cityData is replaced even with null, which makes both buttons do nothing, but the map itself
     * is not cleared then.
     */
    @Override
    public final void onCityChanged(final int cityIndex) {
        final ActionHandler entry = ActionDispatcher.loadWeatherData(cityIndex);
        final CityData data;
        if (entry == null)
            data = null;
        else
            data = ((City) entry.target).cityData;
        this.cityData = data;
        // Before onMapReady, map is null and the recentring is left to MapReadyListener.
        if (null != data && null != map) {
            mapOverlay.clearAll();
            mapOverlay.moveToLocation(cityData.latitude, cityData.longitude, false);
        }
    }

    @Override
    public final void applyTheme(final int n, final int n2) {
        ((_GmsMapView) binding.mapView).setProgressBarDark(false);
    }
}
