package app.uvindex;

import java.util.List;
import java.util.WeakHashMap;

import app.airquality.ActiveDialogHolder;
import app.airquality.CommonUtils;
import app.util.WeatherUtils;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CityDataListener;

/**
 * UV index of the air-quality/UV card (WeatherCardHolder type 0): the card's data listener is kept
 * on the city it shows, so the air quality arriving later redraws it.
 */
public final class UvIndexHelper {
    /** The city each card listener is registered on, to move it when the card shows another city. */
    private static final WeakHashMap<CityDataListener, City> registered = new WeakHashMap<>();

    private UvIndexHelper() {
    }

    /** Registers the card's listener on city, and off the city it listened to before. */
    public static void registerCallback(City city, CityDataListener callback) {
        if (callback == null) {
            return;
        }
        City previous = registered.get(callback);
        if (previous == city) {
            return;
        }
        if (previous != null) {
            previous.removeWeatherDataListener(callback);
        }
        if (city == null) {
            registered.remove(callback);
            return;
        }
        city.addWeatherDataListener(callback);
        registered.put(callback, city);
    }

    /**
     * The UV index now: the current hour's, or, when the hour has none, today's (as
     * weather.util.WeatherUtils.findCityIndex and ReadyDetailActivity read it); 0 without either.
     */
    public static int getUvIndex(City city) {
        List<HourlyForecast> hours = WeatherUtils.subListFromNow(0, city.getHourlyForecasts());
        if (hours != null && !hours.isEmpty() && hours.get(0) != null) {
            int uvIndex = ActiveDialogHolder.getUvIndex(hours.get(0));
            if (uvIndex >= 0) {
                return uvIndex;
            }
        }
        List<DailyForecast> days = WeatherUtils.filterHourlyForecast(city);
        return days.isEmpty() ? 0 : Math.max(CommonUtils.getOrderValue(days.get(0)), 0);
    }
}
