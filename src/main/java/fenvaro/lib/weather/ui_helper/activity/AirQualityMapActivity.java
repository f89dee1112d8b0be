/*
 * Shows a full-screen air-quality map for the one city named by the "cityId" intent extra.
 * onCreate first resolves that city's data through ActionDispatcher and finishes the activity if
 * the extra is missing or not positive, or if no data comes back. Only then does it set the
 * layout, bind the map view's lifecycle helper to this activity, request the GoogleMap
 * asynchronously and wire the fullscreen and reset buttons to listeners that keep a reference to
 * this activity. onCreate does not assign googleMap or mapOverlay.
 */
package fenvaro.lib.weather.ui_helper.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.impl.model.c_2;

import com.google.android.gms.maps.GoogleMap;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.weather_data.City;

import dc.LifecycleHelper;

import app.weather.widget.ActionDispatcher;

import app.weather.handlers.ActionHandler;

import app.weather.model.CityData;

import app.base.resources.LayoutIds;
import app.ids.ViewIds;

import app.map.AirQualityCameraIdleListener;
import app.map.AirQualityMapReadyCallback;
import app.map.AirQualityClickListener;
import app.map.ResponseCallback;

import app.map2.GmsMapOverlay;

/**
 * 空气质量地图 Activity
 */
public class AirQualityMapActivity extends AppCompatActivity {
    public final AirQualityCameraIdleListener lifecycleObserver = new AirQualityCameraIdleListener(this);

    public _GmsMapView mapView;
    public GoogleMap googleMap;
    public GmsMapOverlay mapOverlay;
    public CityData cityData;
    public final ResponseCallback clickListener = new ResponseCallback(this, 0);
    public ViewGroup adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            int cityId = getIntent().getIntExtra("cityId", -1);
            // The default of -1 and an explicit 0 both fail this test, so only ids of 1 and up
            // reach the lookup.
            if (cityId > 0) {
                ActionHandler entry = ActionDispatcher.loadWeatherData(cityId);
                if (entry != null) {
                    // The cast assumes the entry's target is a City; any other target type fails
                    // here with a ClassCastException.
                    cityData = ((City) entry.target).cityData;
                } else {
                    // Returning right after finish() keeps setContentView and the view lookups
                    // from running for a city with no data.
                    finish();
                    return;
                }
                Window window = getWindow();
                // Lays content out behind the status bar, and the transparent colour below lets
                // the map show through it.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);

                setContentView(LayoutIds._base_activity_air_quality_map);
                mapView = findViewById(ViewIds.base_google_map_GmsMapView);
                LifecycleHelper helper = mapView.lifecycleHelper;
                Log.d(helper.tag, "LifecycleHelper.bindLifecycle: LifecycleOwner=" + this);
                // Binding to this activity's Lifecycle lets the helper follow the activity's
                // lifecycle events; the log line runs first so the binding is traced even if it
                // throws.
                helper.bindLifecycle(getLifecycle());
                mapView.mapView.getMapAsync(new AirQualityMapReadyCallback(this));
                findViewById(ViewIds.base_google_map_btn_fullscreen).setOnClickListener(
                        new AirQualityClickListener(this, 0));
                findViewById(ViewIds.base_google_map_btn_reset).setOnClickListener(
                        new AirQualityClickListener(this, 1));
                adContainer = findViewById(ViewIds.base_layout_banner_ads);
                // Skips the finish() below, which only the rejected-intent paths should reach.
                return;
            }
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            // The low-memory signal is passed on to the wrapped MapView by hand; the null check
            // covers an onCreate that finished early and never assigned mapView.
            mapView.mapView.onLowMemory();
        }
    }

    public final c_2 limiter = new c_2(18);
}
