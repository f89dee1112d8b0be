package app.city;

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

    public CityInfo2(Object notifier, int kind, Object callback, WeatherApplication app) {
        this.notifier = notifier;
        this.helper = notifier;
        this.kind = kind;
        this.callback = callback;
        this.app = app;
    }
}
