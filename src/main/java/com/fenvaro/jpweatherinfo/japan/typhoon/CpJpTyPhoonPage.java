/*
 * Hosts a typhoon map page. The constructor inflates a layout, checks that a frame and a progress
 * bar exist, and binds them. It then places a new JapanTyphoon view in the frame, with a
 * load-result listener bound to this page. setViewport later shows the progress bar, raises
 * coordinates that fall below the map's minimums, and tells the typhoon view to load that
 * position.
 */
package com.fenvaro.jpweatherinfo.japan.typhoon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.sunview.ProgressPageBinding;

import com.fenvaro.weather.R;

import com.fenvaro.jpweatherinfo.typhoon.view.JapanTyphoon;

import app.dispatch.DialogHolder;

import kotlin.collections.y_2;

public class CpJpTyPhoonPage extends LinearLayout {
    public final ProgressPageBinding binding;
    public JapanTyphoon typhoonView;

    public CpJpTyPhoonPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, so the single addView below is the only insertion into this
        // layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_typhoon_page, this, false);
        addView(view);
        int id = R.id.div_typhoon_root;
        FrameLayout div_typhoon_root = (FrameLayout) y_2.f(id, view);
        if (div_typhoon_root != null) {
            id = R.id.loading_progress;
            ContentLoadingProgressBar loading_progress = (ContentLoadingProgressBar) y_2.f(id, view);
            if (loading_progress != null) {
                binding = new ProgressPageBinding((ConstraintLayout) view, div_typhoon_root, loading_progress, 1);
                // A failure while creating or wiring the typhoon view is only printed, which can
                // leave typhoonView null; setViewport checks for that.
                try {
                    typhoonView = new JapanTyphoon(getContext());
                    binding.frame.removeAllViews();
                    binding.frame.addView(typhoonView);
                    if (typhoonView != null) {
                        typhoonView.setIOnLoadResultListener(new DialogHolder(this, 1));
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            }
        }
        // Reached only when a lookup returned null; id still holds the ID that failed, so the
        // message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void setViewport(double longitude, double latitude) {
        // Shown before the null check, so the bar becomes visible even when no typhoon view exists
        // to load.
        binding.progressBar.setVisibility(View.VISIBLE);
        if (typhoonView == null) {
            return;
        }
        // Clamp to the lower bounds of the map area
        if (latitude < 10.0d) {
            latitude = 10.0d;
        }
        if (longitude < 120.0d) {
            longitude = 120.0d;
        }
        typhoonView.latitude = latitude;
        typhoonView.longitude = longitude;
        typhoonView.loadPage();
    }
}
