/*
 * Gives the full-moon tip for the first daily forecast when its windDirection is 2. It formats
 * that forecast's timestamp as a yyyy-MM-dd day in its city's time zone and checks that string
 * against a list of known dates. Any other case returns null, including an empty list, an unknown
 * city or a date not in the list.
 */
package app.tips;

import com.fenvaro.weather.smart.R;

import app.weather.dates.WeatherConstants;
import app.weather.model.DailyForecast;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import java.util.Arrays;
import kotlin.collections.y_2;

/**
 * 该类提供满月的小贴士
 */
public final class FullMoonTipProvider extends TipProvider {

    /**
     * Refers to the same array as WeatherConstants.knownDates; entries must be yyyy-MM-dd strings
     * to match the formatted day.
     */
    public final String[] fullMoonDates;
    public final SimpleDateFormat dateFormat;

    public FullMoonTipProvider() {
        SimpleDateFormat sharedFormat = WeatherConstants.dateFormat;
        fullMoonDates = WeatherConstants.knownDates;
        // Locale.US keeps the digits ASCII, so the output compares equal to the stored date
        // strings on any device locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @Override
    public final String getTip(TimeZone zone, ArrayList hourlyForecasts, ArrayList dailyForecasts) {
        if (dailyForecasts.isEmpty())
            return null;
        DailyForecast dl = (DailyForecast) dailyForecasts.get(0);
        // Only the first forecast in the list is checked; later days never produce this tip.
        if (dl.windDirection == 2) {
            City city = WeatherDataManager.findCityById(dl.version);
            if (city == null)
                return null;
            final SimpleDateFormat dateFormat = this.dateFormat;
            // The per-instance formatter gets its time zone reset on every call, because the same
            // instant can fall on different calendar days in two cities.
            dateFormat.setTimeZone(city.cityData.timeZone);
            String time = dateFormat.format(dl.timestamp);
            if (time == null)
                return null;
            // The lookup is an exact string match over the whole array.
            if (Arrays.asList(fullMoonDates).contains(time))
                return y_2.i(R.string.w_smart_quick_tips_full_moon_night);
        }
        return null;
    }
}
