/*
 * Holds the map section's views as fields: the constructor stores the root, the two image buttons
 * and the map view as given, and getRoot returns the root for the host to place.
 */
package airquality.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/**
 * Binding of the map section of the air-quality page: the map and its fullscreen and reset
 * buttons.
 */
public final class AirQualityMapBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView fullscreenButton;
    public final AppCompatImageView resetButton;
    public final _GmsMapView mapView;

    /**
     * Nothing is inflated or searched here; the caller supplies every view already found.
     */
    public AirQualityMapBinding(ConstraintLayout rootView, AppCompatImageView fullscreenButton, AppCompatImageView resetButton, _GmsMapView mapView) {
        this.rootView = rootView;
        this.fullscreenButton = fullscreenButton;
        this.resetButton = resetButton;
        this.mapView = mapView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
