package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.model.i_2;

/**
 * Views of the JMA map page (_base_view_jma_map_web_widgets, _JmaMapWebView): the button row
 * (buttonDiv: layer, refresh and fullscreen buttons, and the loading layout that replaces the
 * refresh button while the page loads) and the layer picker (settingsDiv: its close button and one
 * row per layer, each an i_2 row binding).
 */
public final class RadarWebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView closeSettingsButton;
    public final AppCompatImageView fullscreenButton;
    public final ConstraintLayout loadingLayout;
    public final AppCompatImageView refreshButton;
    public final AppCompatImageView layerButton;
    public final i_2 earthquakeItem;
    public final i_2 himawariItem;
    public final i_2 tideItem;
    public final i_2 typhoonItem;
    public final i_2 volcanoItem;
    public final i_2 warningItem;
    public final View buttonDiv;
    public final ConstraintLayout settingsDiv;

    /** The last argument is the layout's kind (1 for the JMA map page); it is not kept. */
    public RadarWebViewBinding(ConstraintLayout rootView, AppCompatImageView closeSettingsButton,
                               AppCompatImageView fullscreenButton, ConstraintLayout loadingLayout,
                               AppCompatImageView refreshButton, AppCompatImageView layerButton,
                               i_2 earthquakeItem, i_2 himawariItem, i_2 tideItem, i_2 typhoonItem,
                               i_2 volcanoItem, i_2 warningItem, View buttonDiv, ConstraintLayout settingsDiv,
                               int kind) {
        this.rootView = rootView;
        this.closeSettingsButton = closeSettingsButton;
        this.fullscreenButton = fullscreenButton;
        this.loadingLayout = loadingLayout;
        this.refreshButton = refreshButton;
        this.layerButton = layerButton;
        this.earthquakeItem = earthquakeItem;
        this.himawariItem = himawariItem;
        this.tideItem = tideItem;
        this.typhoonItem = typhoonItem;
        this.volcanoItem = volcanoItem;
        this.warningItem = warningItem;
        this.buttonDiv = buttonDiv;
        this.settingsDiv = settingsDiv;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
