/*
 * Map card layout that recolours the text views under its map container through bindTextColor, but
 * only when Google Play services report anything other than success. The attach and detach
 * overrides only call the superclass.
 */
package com.fenvaro.common.component.uihelper.earth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.base.application.BaseApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.fenvaro.weather.R;

import app.util.CrashReporter;

public class CpEarthQuakeCardLayout extends BaseMapFrameLayout {

    public CpEarthQuakeCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void setGoogleTipsColor(int googleTipsColor) {
        try {
            // Availability is checked against the application instance from BaseApplication, not
            // against this view's context.
            int api = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.instance);
            // The tips color is only applied when Google Play services are not available
            if (api == ConnectionResult.SUCCESS) {
                return;
            }
            // The container is looked up by id inside this layout. A null result makes
            // bindTextColor return without changing anything.
            ViewGroup mapContainer = findViewById(R.id.base_google_map_GmsMapView);
            bindTextColor(-1, mapContainer);
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.recordError(e);
        }
    }
}
