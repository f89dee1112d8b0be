/*
 * Shows a forecast card whose single RecyclerView switches between a temperature list and wind or
 * precipitation bars, chosen by three tab labels. initView wires the tabs and icon to
 * DetailClickListener. bindData stores a city-zoned time formatter and the city, writes each tab
 * label with its unit from the default settings, and opens the temperature tab. Every tab draws
 * from getHourlyForecast and shares timeFormat, so bindData must run before any tab is clicked.
 * Each tab switch builds a fresh adapter and stores it in the matching field.
 */
package app.weather.detail;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.e0_2;

import app.weather.adapter.DailyForecastAdapter;
import app.weather.adapter.WeatherCardAdapter2;
import app.binding.MarqueeListBinding;
import fenvaro.lib.weather.weather_data.City;
import com.fenvaro.weather.R;
import app.weather.handlers.ActionHandler;
import app.weather.widget.DefaultSettingsHolder;
import app.util.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import androidx.viewbinding.ViewBinding;
import app.weather.model.DailyForecast;

public final class HourlyForecastCard extends BaseCardHolder {
    public WeatherCardAdapter2 hourlyAdapter;
    public DailyForecastAdapter precipAdapter;
    public DailyForecastAdapter windAdapter;
    /**
     * Set on every bind to the city's time zone and shared by all three adapters.
     */
    public SimpleDateFormat timeFormat;
    public City weatherData;
    public HourlyForecastCard(ViewBinding binding) {
        super(binding);
    }

    @Override
    public final void initView(ViewBinding binding) {
        // The parameter supplies only the context; the views come from the holder's own binding.
        MarqueeListBinding marqueeBinding = (MarqueeListBinding) binding;
        MarqueeListBinding dc = (MarqueeListBinding) this.binding;
        RecyclerView recyclerView = dc.recyclerView;
        final Context context = marqueeBinding.rootView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setItemViewCacheSize(100);
        // Indexes pick the DetailClickListener branch: 0 temperature, 1 wind, 2 precipitation, 3
        // the detail screen.
        dc.marqueeSecond.setOnClickListener(new DetailClickListener(this, 0));
        dc.marqueeThird.setOnClickListener(new DetailClickListener(this, 1));
        dc.marqueeFirst.setOnClickListener(new DetailClickListener(this, 2));
        dc.iconView.setOnClickListener(new DetailClickListener(this, 3));
    }

    @Override
    public final void bindData(int i, City weatherData) {
        // A new formatter per bind, zoned before any adapter uses it, so times show in the city's
        // local zone.
        this.timeFormat = WeatherUtils.getTimeFormatter();
        this.timeFormat.setTimeZone(weatherData.cityData.timeZone);
        this.weatherData = weatherData;
        MarqueeListBinding dc = (MarqueeListBinding) this.binding;
        String precipitationTitle = getString(R.string.co_precipitation);
        ActionHandler settings = DefaultSettingsHolder.defaultData;
        // Setting 1 gives "cm", 2 gives "in", any other value "mm".
        String unit = ((e0_2) settings.target).n() == 1 ? "cm"
                : ((e0_2) settings.target).n() == 2 ? "in" : "mm";
        dc.marqueeFirst.setText(String.format("%1$s %2$s", precipitationTitle, unit));
        String windTitle = getString(R.string.co_wind);
        int windSetting = ((e0_2) settings.target).r();
        // Setting 0 gives "km/h", 1 "miles/h", 3 "kt", and any other value, including 2, "m/s".
        String windUnit = windSetting != 0 ? windSetting != 1 ? windSetting != 3 ? "m/s" : "kt" : "miles/h" : "km/h";
        dc.marqueeThird.setText(String.format("%1$s %2$s", windTitle, windUnit));
        // Setting 0 selects the Celsius sign, anything else Fahrenheit.
        String tempUnit = ((e0_2) settings.target).o() == 0 ? "\u2103" : "\u2109";
        dc.marqueeSecond.setText(String.format("%1$s %2$s", getString(R.string.co_temp), tempUnit));
        this.showHourly();
    }

    public final List<DailyForecast> getHourlyForecast() {
        List<DailyForecast> hourly = WeatherUtils.filterHourlyForecast(this.weatherData);
        // Caps the list at seven: 24 entries yield the first 7 as a subList view of the original,
        // and 5 entries are returned as is.
        return hourly.size() > 7 ? hourly.subList(0, 7) : hourly;
    }

    public final void highlightTab(int tab) {
        MarqueeListBinding dc = (MarqueeListBinding) this.binding;
        // Every tab is first reset to this outline so only one stays filled.
        final int bg = R.drawable.shape_empty_rect_gray_26ffffff_r14;
        dc.marqueeSecond.setBackgroundResource(bg);
        dc.marqueeThird.setBackgroundResource(bg);
        dc.marqueeFirst.setBackgroundResource(bg);
        // Tab 1 fills the temperature label, 2 wind and 3 precipitation; any other value leaves
        // all three outlined.
        switch (tab) {
            case 1:
                dc.marqueeSecond.setBackgroundResource(R.drawable.shape_rect_gray_26ffffff_r14);
                break;
            case 2:
                dc.marqueeThird.setBackgroundResource(R.drawable.shape_rect_gray_26ffffff_r14);
                break;
            case 3:
                dc.marqueeFirst.setBackgroundResource(R.drawable.shape_rect_gray_26ffffff_r14);
                break;
            default:
                break;
        }
    }

    public final void showHourly() {
        // Rebuilt on each call, so returning to this tab rereads the current city and formatter.
        this.hourlyAdapter = new WeatherCardAdapter2(1);
        this.hourlyAdapter.data = this.timeFormat;
        this.hourlyAdapter.items = this.getHourlyForecast();
        MarqueeListBinding dc = (MarqueeListBinding) this.binding;
        dc.recyclerView.setAdapter(this.hourlyAdapter);
        this.highlightTab(1);
        this.hourlyAdapter.listener = new IndexedCallback(this, 1);
    }
}
