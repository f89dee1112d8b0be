package app.city;

import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.WeatherApplication;

/**
 * What the notification work needs, created once at start: the notification helper, the weather
 * data request callback and the application.
 */
public final class CityInfo2 {
    public final Object notifier;
    public final Object helper;
    public final int kind;
    public final Object callback;
    public final WeatherApplication app;
    public final ViewGroup root;
    public final View primary;
    public final View secondary;
    /** A picked map point (see the constructor below): the point, its admin area and its address parts. */
    public Object position;
    public Object countryCode;
    public Object addressParts;

    public CityInfo2(Object notifier, int kind, Object callback, WeatherApplication app) {
        this.notifier = notifier;
        this.helper = notifier;
        this.kind = kind;
        this.callback = callback;
        this.app = app;
        this.root = null;
        this.primary = null;
        this.secondary = null;
    }

    /**
     * A layout holder: the inflated root and its two views (kind tells which layout).
     */
    public CityInfo2(ViewGroup root, int kind, View primary, View secondary) {
        this.notifier = null;
        this.helper = null;
        this.kind = kind;
        this.callback = null;
        this.app = null;
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The address picked on the city location map: the point (a LatLng), the admin area the
     * geocoder gave, and the address parts shown as the city's name.
     */
    public CityInfo2(Object position, Object countryCode, Object addressParts) {
        this((ViewGroup) null, 0, null, null);
        this.position = position;
        this.countryCode = countryCode;
        this.addressParts = addressParts;
    }
}
