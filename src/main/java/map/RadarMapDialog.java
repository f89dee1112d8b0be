package map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.base.resources.DrawableIds;
import app.dispatch.DialogHolder;
import app.radar.web.ViewClickHandler;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

import java.lang.ref.WeakReference;

/**
 * Shows a radar map card full screen. The card's map view, handed over weakly in mapViewRef, leaves
 * its parent for this dialog (its place is kept in fullscreenParent, savedIndex and
 * savedLayoutParams), its fullscreen button becomes the exit button (ViewClickHandler type 3
 * dismisses the dialog), and when the dialog goes the view returns through exitFullscreen.
 */
public final class RadarMapDialog extends DialogFragment {
    public static WeakReference<_GoWeatherMapView> mapViewRef;

    public _GoWeatherMapView mapView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        _GoWeatherMapView view = mapViewRef != null ? mapViewRef.get() : null;
        if (view != null && view.fullscreenParent == null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            view.fullscreenParent = parent;
            view.savedIndex = parent.indexOfChild(view);
            view.savedLayoutParams = view.getLayoutParams();
            parent.removeView(view);
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AppCompatImageView button = (AppCompatImageView) view.views.fullscreenButton;
            button.setVisibility(View.VISIBLE);
            button.setImageResource(DrawableIds._base_radar_function_fullscreen_exit);
            button.setOnClickListener(new ViewClickHandler(new DialogHolder(this, 3), 3));
            mapView = view;
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // The map goes back into its card before the dialog's views are dropped.
        if (mapView != null) {
            mapView.exitFullscreen();
            mapView = null;
        }
        super.onDestroyView();
    }
}
