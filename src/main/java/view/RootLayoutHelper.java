package view;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * Base of every page and card helper that a WeatherViewType builds for its host layout: it keeps
 * the helper's root view and whether the host is on screen, and receives the host's events.
 */
public abstract class RootLayoutHelper {
    public _HelperRootView rootView;
    /**
     * True while the host is on screen, between onResume and onPause.
     */
    public boolean visible;

    public final void setRootView(_HelperRootView rootView) {
        this.rootView = rootView;
    }

    /**
     * The weather data of cityId changed; flags name the data types that changed.
     */
    public abstract void update(int cityId, int flags, boolean force);

    public abstract void onResume();

    public abstract void onPause();

    /**
     * The host now shows the city with this id.
     */
    public abstract void setCity(int cityId);

    public abstract void setColors(int backgroundColor, int textColor);
}
