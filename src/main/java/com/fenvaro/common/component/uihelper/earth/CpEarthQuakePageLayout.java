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

import androidx.appcompat.app.b0_2;

import app.base.resources.ViewTypes;

import app.util.CrashReporter;

/**
 * Earthquake page variant that registers itself under its page index while attached to a window.
 */
public class CpEarthQuakePageLayout extends BaseMapFrameLayout {

    /**
     * -1 means unset; the page registers on attach only once a non-negative index has been
     * assigned.
     */
    public int pageIndex = -1;

    public CpEarthQuakePageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pageIndex >= 0) {
            ViewTypes.earthquakeMapPage.register(pageIndex, this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on every detach, even when the page never registered because its index was
        // still -1.
        ViewTypes.earthquakeMapPage.unregister(this);
    }

    /**
     * Builds the earthquake scene of the city with this id into this layout, replacing what it
     * held, and gives it its two text colours (colour resources: primary, secondary). The index is
     * set first, so the page registers under it when it is attached.
     */
    public void setCpEarthQuakePage(int cityId, int primaryColorRes, int secondaryColorRes) {
        pageIndex = cityId;
        removeAllViews();
        ViewTypes.earthquakeMapPage.bind(this);
        b0_2.m(getResources().getColor(primaryColorRes), getResources().getColor(secondaryColorRes), this);
        ViewTypes.earthquakeMapPage.setCity(cityId, this);
    }

    /**
     * Runs the entry transform on the next frame: the page grows from 90% to full size while it
     * fades in.
     */
    public void postStartTransform() {
        setAlpha(0f);
        setScaleX(0.9f);
        setScaleY(0.9f);
        post(() -> animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300L).start());
    }

    public void setGoogleTipsColor(int googleTipsColor) {
        try {
            int api = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.instance);
            // The tips color is only applied when Google Play services are not available
            if (api == ConnectionResult.SUCCESS) {
                return;
            }
            ViewGroup mapContainer = findViewById(R.id.base_google_map_GmsMapView);
            // Unlike the card layout, this passes the caller's color through.
            bindTextColor(googleTipsColor, mapContainer);
        } catch (Throwable e) {
            // Errors are logged and reported so that a failed tint never propagates to the caller.
            e.printStackTrace();
            CrashReporter.recordError(e);
        }
    }
}
