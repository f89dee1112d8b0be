/*
 * Keeps shared WeatherViewType instances whose type codes drive WeatherViewType.l; for example,
 * radarCard carries 2 and so builds a RadarCardView with argument 0. notifyCallbacks walks
 * AppState.listeners, updating views that are still reachable and posting work for holders whose
 * view is gone.
 */
package app.base.resources;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.WeakHashMap;

import weather.tasks.MultiTaskRunnable;
import view.RootLayoutHelper;
import view.WidgetHolder;

public abstract class ViewTypes {

    public static final WeatherViewType airQualityPage = new WeatherViewType("AirQualityIndexPage", 6);
    public static final WeatherViewType airQualityCard = new WeatherViewType("AirQualityIndexCard", 7);
    /**
     * These finals are assigned in the static block below, and Java requires each one to be
     * assigned exactly once before class initialization ends.
     */
    public static final WeatherViewType weatherAlertEarthquakePage;
    public static final WeatherViewType radarCard;
    public static final WeatherViewType radarPage;
    public static final WeatherViewType earthquakeMapCard;
    public static final WeatherViewType earthquakeMapPage;

    static {
        new WeakHashMap<>();
        new WeakHashMap<>();
        weatherAlertEarthquakePage = new WeatherViewType("WeatherAlertEarthquakePage", 8);
        new WeatherViewType("GoWeatherRadarMapCard", 9);
        new WeatherViewType("GoWeatherRadarMapPage", 10);
        new WeatherViewType("MsnRadarMapCard", 11);
        new WeatherViewType("MsnRadarMapPage", 12);
        new WeatherViewType("WindyRadarMapCard", 0);
        new WeatherViewType("WindyRadarMapPage", 1);
        radarCard = new WeatherViewType("RadarCard", 2);
        radarPage = new WeatherViewType("RadarPage", 3);
        earthquakeMapCard = new WeatherViewType("EarthquakeMapCard", 4);
        earthquakeMapPage = new WeatherViewType("EarthquakeMapPage", 5);
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
    }

    public static void notifyCallbacks(int first, int second, boolean flag) {
        // This cast is unchecked, so an element that is not a WidgetHolder throws
        // ClassCastException here. update must not add to or remove from the set while this loop
        // runs.
        for (WidgetHolder holder : (HashSet<WidgetHolder>) AppState.listeners) {
            RootLayoutHelper view = (RootLayoutHelper) holder.reference.get();
            // When the reference yields null, a MultiTaskRunnable with code 16 is posted to the
            // main looper, so it runs later on the main thread rather than inside this loop.
            if (view != null) view.update(first, second, flag);
            else
                new Handler(Looper.getMainLooper()).post(
                        new MultiTaskRunnable(holder, 16));
        }
    }
}
