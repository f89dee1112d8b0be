package app.weather.detail;

import android.graphics.Paint;
import android.view.View;

import app.util2.ObjectPool;
import app.binding.SunriseBinding;
import app.radar.web.ViewClickHandler;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.sunmoon.SunRiseLayout;
import com.fenvaro.weather.utils.WeatherDataUtil;
import condition.ConditionUtil;
import java.text.SimpleDateFormat;
import java.util.List;
import androidx.viewbinding.ViewBinding;
import app.weather.model.CityData;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.res.ids.StringResourceIds;
import times.DayNightTimes;
import app.util.WeatherUtils;

/**
 * Shows a sun or moon card that can be switched between the two views, the start view chosen on
 * bind from the cached "setting_priority_show_sun_rise" flag, which defaults to true. showSun and
 * showMoon each restyle the title, action text and highlighted background first, then stop without
 * filling data if the city has no entries. Otherwise they take the first entry from
 * filterHourlyForecast, format rise and set times in the city's zone and draw a trend.
 * showingSunrise records which view is current. initView attaches SwitchAction to the layout and
 * the switch view.
 */
public final class SunMoonCard extends BaseCardHolder {
    /**
     * True after showSun and false after showMoon.
     */
    public boolean showingSunrise;
    public SunMoonCard(ViewBinding binding) {
        super(binding);
    }

    @Override
    public final void initView(ViewBinding binding) {
        SunriseBinding dc = (SunriseBinding) this.binding;
        dc.sunRiseLayout.setOnClickListener(new SwitchAction(this, 0));
        dc.switchView.setOnClickListener(new SwitchAction(this, 1));
    }

    public final void showSun() {
        this.showingSunrise = true;
        SunriseBinding dc = (SunriseBinding) this.binding;
        // The underline flag is OR-ed in so the other paint flags stay.
        dc.actionText.setText(R.string.co_sun_moon_Photography);
        dc.actionText.setPaintFlags(dc.actionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        dc.actionText.setOnClickListener(new ViewClickHandler(this, 23));
        dc.titleText.setText(getString(R.string.co_sunrise_sunset));
        dc.sunBackground.setBackgroundResource(R.drawable.shape_rect_gold_fa9e2b_r12);
        dc.moonBackground.setBackground(null);

        List<DailyForecast> dailyForecasts = WeatherUtils.filterHourlyForecast(city);
        // Styling above is already applied when this returns early, so the card shows the sun look
        // even with no data.
        if (dailyForecasts == null || dailyForecasts.size() <= 0) return;
        DailyForecast dailyForecast = dailyForecasts.get(0);
        DayNightTimes times = ConditionUtil.getDayNightTimes(dailyForecast);

        SimpleDateFormat timeFormat = WeatherUtils.getHourlyTimeFormat();
        timeFormat.setTimeZone(city.cityData.timeZone);
        // Day length is sunset minus sunrise in milliseconds: 06:00 to 18:30 gives 45,000,000 ms,
        // 12.5 hours.
        dc.durationText.setText(getString(R.string.Accu_Day) + ": " +
                WeatherDataUtil.formatDuration(times.sunset - times.sunrise));
        dc.sunRiseLayout.updateSunTimes(times.sunrise, times.sunset, timeFormat);
        SunRiseLayout sunRiseLayout = dc.sunRiseLayout;
        long now = System.currentTimeMillis();
        // The trend is drawn for the city the forecast belongs to
        City trendCity = WeatherDataManager.findCityById(dailyForecast.version);
        // Without a matching city the layout only refreshes its trends; otherwise the sun trend is
        // drawn from that city's coordinates, the current time and its zone.
        if (trendCity == null) {
            sunRiseLayout.refreshTrends();
        } else {
            CityData trendData = trendCity.cityData;
            sunRiseLayout.showSunTrend(trendData.latitude, trendData.longitude, now, trendData.timeZone);
        }
    }

    public final void showMoon() {
        this.showingSunrise = false;
        SunriseBinding dc = (SunriseBinding) this.binding;
        dc.actionText.setVisibility(View.VISIBLE);
        dc.actionText.getPaint().setFlags(dc.actionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The title drops every occurrence of the local_exclude_char_and string from the moon
        // rise/set text.
        String title = getString(R.string.moon_rise_set).replace(getString(R.string.local_exclude_char_and), "");
        dc.titleText.setText(title);
        dc.sunBackground.setBackground(null);
        dc.moonBackground.setBackgroundResource(R.drawable.shape_rect_purple_7968e7_r12);

        List<DailyForecast> dailyForecasts = WeatherUtils.filterHourlyForecast(city);
        if (dailyForecasts == null || dailyForecasts.size() <= 0) return;
        DailyForecast dailyForecast = dailyForecasts.get(0);
        CityData cityData = this.city.cityData;
        long moonrise = dailyForecast.moonrise;
        long moonset = dailyForecast.moonset;
        ObjectPool d = new ObjectPool(20);
        List<HourlyForecast> hourlyForecasts = WeatherUtils.subListFromNow(0, city.getHourlyForecasts());
        HourlyForecast hourlyForecast0 = WeatherUtils.isListEmpty(hourlyForecasts) ? null : hourlyForecasts.get(0);
        // Uses the time of the first hourly entry from now, or the current time if there is none;
        // the same instant drives both the phase text and the click listener.
        long timestamp = hourlyForecast0 == null ? System.currentTimeMillis() : hourlyForecast0.time;
        int phaseAngle = d.sample(timestamp, cityData.timeZone);
        // Indexes 1 to 8 pick a named phase string; any other value falls back to the generic moon
        // phase text.
        int a = ObjectPool.toRangeIndex(phaseAngle);
        dc.actionText.setText(
                (a == 1) ? StringResourceIds.co_moon_phase_new_moon :
                        (a == 2) ? StringResourceIds.co_moon_phase_waxing_crescent :
                                (a == 3) ? StringResourceIds.co_moon_phase_1st_quarter :
                                        (a == 4) ? StringResourceIds.co_moon_phase_waxing_gibbous :
                                                (a == 5) ? StringResourceIds.co_moon_phase_full_moon :
                                                        (a == 6) ? StringResourceIds.co_moon_phase_waning_gibbous :
                                                                (a == 7) ? StringResourceIds.co_moon_phase_last_quarter :
                                                                        (a == 8) ? StringResourceIds.co_moon_phase_waning_crescent :
                                                                                StringResourceIds.co_moon_phase);
        dc.actionText.setOnClickListener(new MoonPhaseClickListener(this, timestamp));

        SimpleDateFormat timeFormat = WeatherUtils.getHourlyTimeFormat();
        timeFormat.setTimeZone(city.cityData.timeZone);
        DayNightTimes times = ConditionUtil.getDayNightTimes(dailyForecast);
        dc.durationText.setText(getString(R.string.Accu_Night) + ": " +
                WeatherDataUtil.formatDuration((24 * 60 * 60L) * 1000L - (times.sunset - times.sunrise)));
        dc.sunRiseLayout.updateMoonTimes(moonrise, moonset, timeFormat);
        SunRiseLayout sunRiseLayout = dc.sunRiseLayout;
        long now = System.currentTimeMillis();
        // Same lookup as showSun, but the moon trend is drawn.
        City trendCity = WeatherDataManager.findCityById(dailyForecast.version);
        if (trendCity == null) {
            sunRiseLayout.refreshTrends();
        } else {
            CityData trendData = trendCity.cityData;
            sunRiseLayout.showMoonTrend(trendData.latitude, trendData.longitude, now, trendData.timeZone);
        }
    }

    @Override
    public final void bindData(int position, City city) {
        // Stored first because showSun and showMoon read this city.
        this.city = city;
        boolean isShowSunrise = WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_priority_show_sun_rise",
                true);
        if (isShowSunrise) {
            showSun();
        } else {
            showMoon();
        }
    }
}
