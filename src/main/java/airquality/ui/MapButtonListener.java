/*
 * Handles the map panel's two buttons: action 0 animates the camera back to the city, and any
 * other action opens AirQualityMapActivity for it with a shared-element transition. Both ignore
 * rapid repeated taps and do nothing until city data and the map exist.
 */
package airquality.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import app.base.resources.AppState;

public final class MapButtonListener implements View.OnClickListener {

    public final AirQualityMapPanel owner;
    public final int action;

    public MapButtonListener(final AirQualityMapPanel owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        final AirQualityMapPanel owner = this.owner;
        switch (action) {
            case 0:
                if (!AppState.isRapidRepeat() && null != owner.cityData && null != owner.map)
                    owner.mapOverlay.moveToLocation(owner.cityData.latitude, owner.cityData.longitude, true);
                break;
            default:
                if (!AppState.isRapidRepeat() && null != owner.cityData && null != owner.map) {
                    final Intent intent = new Intent(owner.activity, AirQualityMapActivity.class);
                    // The city is passed only by its cityId, under the key "cityId".
                    intent.putExtra("cityId", owner.cityData.cityId);
                    // The map view and both buttons are shared elements; their names must match
                    // the transition names in the started activity's layout.
                    final Bundle transitionBundle = ActivityOptions
                            .makeSceneTransitionAnimation(owner.activity, new Pair<View, String>((_GmsMapView) owner.binding.mapView, "base_google_map_GmsMapView"),
                                    new Pair<View, String>((AppCompatImageView) owner.binding.fullscreenButton, "base_google_map_btn_fullscreen")
                                    , new Pair<View, String>((AppCompatImageView) owner.binding.resetButton, "base_google_map_btn_reset")
                            ).toBundle();
                    owner.activity.startActivity(intent, transitionBundle);
                }
                break;
        }
    }
}
