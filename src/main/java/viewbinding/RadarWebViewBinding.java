package viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;

/**
 * Views of the radar web page (_base_view_radar_widget): the loading layout and the ready icon
 * (thumb) that replace each other while the page loads, the refresh button and failed text shown
 * when it fails, the debug URL text, the fullscreen button, the radar / rain / temperature / type /
 * wind buttons, the switch panel and the layer indicator.
 */
public final class RadarWebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout loadingLayout;
    public final AppCompatImageView refreshButton;
    public final View fullscreenButton;
    public final AppCompatImageView radarButton;
    public final AppCompatImageView rainButton;
    public final AppCompatImageView tempButton;
    public final AppCompatImageView typeButton;
    public final AppCompatImageView windButton;
    public final ConstraintLayout switchPanel;
    public final AppCompatImageView readyIcon;
    public final _RadarLayerIndicatorView layerIndicator;
    public final AppCompatTextView urlText;
    public final AppCompatTextView errorText;

    /** The last argument is the layout's kind (2 for the radar page); it is not kept. */
    public RadarWebViewBinding(ConstraintLayout rootView, ConstraintLayout loadingLayout, AppCompatImageView refreshButton,
                               View fullscreenButton, AppCompatImageView radarButton, AppCompatImageView rainButton,
                               AppCompatImageView tempButton, AppCompatImageView typeButton, AppCompatImageView windButton,
                               ConstraintLayout switchPanel, AppCompatImageView readyIcon, _RadarLayerIndicatorView layerIndicator,
                               AppCompatTextView urlText, AppCompatTextView errorText, int kind) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.refreshButton = refreshButton;
        this.fullscreenButton = fullscreenButton;
        this.radarButton = radarButton;
        this.rainButton = rainButton;
        this.tempButton = tempButton;
        this.typeButton = typeButton;
        this.windButton = windButton;
        this.switchPanel = switchPanel;
        this.readyIcon = readyIcon;
        this.layerIndicator = layerIndicator;
        this.urlText = urlText;
        this.errorText = errorText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
