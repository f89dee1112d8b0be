/*
 * Hands the radar map widget's views to the map view code as fields. Every field except rootView
 * is typed Object, so a caller casts before use; RadarMapDialog, for one, casts fullscreenButton
 * to AppCompatImageView to swap its icon and click action. The seven radar type items are
 * CityTipsBinding objects rather than views.
 */
package holders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bindings.CityTipsBinding;

/**
 * Views of the GoWeather map widgets (_base_view_go_weather_map_widgets): the refresh background,
 * the close-settings, fullscreen, locate, refresh and type buttons, the seven radar type items, the
 * zoom buttons, the button and settings panels, the refresh group, the thumb and the spinning
 * progress icon.
 */
public final class RadarViewHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Object refreshBackground;
    public final Object closeSettingsButton;
    public final Object fullscreenButton;
    public final Object locateButton;
    public final Object refreshButton;
    public final Object typeButton;
    /**
     * These seven hold CityTipsBinding objects, so casting one to View fails; cast to
     * CityTipsBinding and use its views.
     */
    public final Object cloudType;
    public final Object humType;
    public final Object pressureType;
    public final Object rainType;
    public final Object snowType;
    public final Object tempType;
    public final Object windType;
    public final Object zoomInButton;
    public final Object zoomOutButton;
    public final Object divButton;
    public final Object divSettings;
    public final Object refreshGroup;
    public final Object thumbView;
    public final Object progressBar;

    /**
     * Only stores what it is handed, with no lookup or null check, so a null argument stays null
     * in its field.
     */
    public RadarViewHolder(ConstraintLayout rootView, View refreshBackground, View closeSettingsButton,
                           View fullscreenButton, View locateButton, View refreshButton, View typeButton,
                           CityTipsBinding cloudType, CityTipsBinding humType, CityTipsBinding pressureType,
                           CityTipsBinding rainType, CityTipsBinding snowType, CityTipsBinding tempType,
                           CityTipsBinding windType, View zoomInButton, View zoomOutButton, View divButton,
                           View divSettings, View refreshGroup, View thumbView, View progressBar) {
        this.rootView = rootView;
        this.refreshBackground = refreshBackground;
        this.closeSettingsButton = closeSettingsButton;
        this.fullscreenButton = fullscreenButton;
        this.locateButton = locateButton;
        this.refreshButton = refreshButton;
        this.typeButton = typeButton;
        this.cloudType = cloudType;
        this.humType = humType;
        this.pressureType = pressureType;
        this.rainType = rainType;
        this.snowType = snowType;
        this.tempType = tempType;
        this.windType = windType;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.divButton = divButton;
        this.divSettings = divSettings;
        this.refreshGroup = refreshGroup;
        this.thumbView = thumbView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        // The ConstraintLayout given to the constructor, the one view here with its real type.
        return rootView;
    }
}
