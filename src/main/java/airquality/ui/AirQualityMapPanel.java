package airquality.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.GoogleMap;

import callbacks.ResponseCallback;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.weather_data.CityWeather;
import entries.CityEntry;
import maps.GmsMapOverlay;
import app.weather.model.CityData;
import panels.ThemedLifecyclePanel;
import store.DataStore;
import weather.tasks.MultiTaskRunnable;
import dc.LifecycleHelper;

/**
 * Map preview panel for the current city; map setup must run on the main thread.
 */
public final class AirQualityMapPanel extends ThemedLifecyclePanel {

    public static final int defaultMode = 0;

    public final CameraIdleListener cameraListener = new CameraIdleListener(this);
    public final androidx.work.impl.model.c_2 requestHelper = new androidx.work.impl.model.c_2(18);
    public final ResponseCallback responseHandler = new ResponseCallback(this, 1);
    public final androidx.work.impl.model.n_2 binding;
    public final FragmentActivity activity;
    public final Lifecycle lifecycle;
    public GmsMapOverlay mapOverlay;
    public GoogleMap map;
    public CityData cityData;

    public AirQualityMapPanel(final androidx.work.impl.model.n_2 dataBinding, final Lifecycle lifecycle) {
        this.binding = dataBinding;
        this.lifecycle = lifecycle;
        this.activity = (FragmentActivity) ((ConstraintLayout) binding.d).getContext();
        ((AppCompatImageView) binding.g).setOnClickListener(new MapButtonListener(this, 0));
        ((AppCompatImageView) binding.f).setOnClickListener(new MapButtonListener(this, 1));
        // getMapAsync and the lifecycle attach must run on the main thread; from any other thread
        // the setup is posted to the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            final _GmsMapView gmsMapView = (_GmsMapView) binding.i;
            gmsMapView.mapView.getMapAsync(new MapReadyListener(this));
            final LifecycleHelper helper = gmsMapView.lifecycleHelper;
            // Attaches the lifecycle only once.
            if (helper.lifecycle == null)
                helper.attach(lifecycle);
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
     * Keeps the city even when the map is not ready yet, so MapReadyListener can centre it later.
     */
    @Override
    public final void onCityChanged(final int cityIndex) {
        final CityEntry entry = DataStore.getCity(cityIndex);
        final CityData data;
        if (entry == null)
            data = null;
        else
            data = ((CityWeather) entry.data).cityInfo;
        this.cityData = data;
        if (null != data && null != map) {
            mapOverlay.reset();
            mapOverlay.moveCamera(cityData.latitude, cityData.longitude, false);
        }
    }

    @Override
    public final void applyTheme(final int n, final int n2) {
        ((_GmsMapView) binding.i).setProgressBarDark(false);
    }
}
