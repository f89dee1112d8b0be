package app.city;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.WeatherApplication;

import app.weather.icon.WeatherIconLoader;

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
        this((ViewGroup) null, 0, (View) null, (View) null);
        this.position = position;
        this.countryCode = countryCode;
        this.addressParts = addressParts;
    }

    /** Kind 16, the weather icon themes: the loader of each icon style, made on first use. */
    public final SparseArray<WeatherIconLoader> iconSets = new SparseArray<>();
    /** Kind 16: the loader of downloaded theme files, made by its first user. */
    public WeatherIconLoader pathResolver;

    /**
     * Kind 16 is the weather icon theme manager (Constants.cache): the icon styles a
     * WeatherIConImageView draws with.
     */
    public CityInfo2(int kind, boolean flag) {
        this((ViewGroup) null, kind, (View) null, (View) null);
    }

    /** The loader of this icon style: style 0 is the built-in icons, any other its downloaded files. */
    public final WeatherIconLoader getIconSet(int style) {
        synchronized (iconSets) {
            WeatherIconLoader loader = iconSets.get(style);
            if (loader == null) {
                loader = new WeatherIconLoader(style);
                iconSets.put(style, loader);
            }
            return loader;
        }
    }
}
