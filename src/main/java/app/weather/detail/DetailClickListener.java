/*
 * Handles clicks on the four controls of the forecast card, with the index fixed at construction
 * choosing the action. Index 0 returns to the hourly list. Indexes 1 and 2 each build a new bar
 * adapter over the same entries (at most seven), scan for the largest value to scale the bars,
 * attach the adapter to the shared RecyclerView and highlight its tab. Any other index opens the
 * per-day detail screen. The card's binding, formatter and city are read at click time, so the
 * card must be bound first.
 */
package app.weather.detail;

import android.text.TextUtils;
import android.view.View;

import app.weather.adapter.DailyForecastAdapter;
import app.binding.MarqueeListBinding;
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;
import app.airquality.CommonUtils;
import app.dispatch.DialogHolder;
import app.weather.handlers.ActionHandler;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastItem;
import app.util.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public final class DetailClickListener implements View.OnClickListener {
    /**
     * The card wires 0 to the temperature tab, 1 to wind, 2 to precipitation and 3 to the icon
     * view.
     */
    public final int index;
    public final HourlyForecastCard owner;

    public DetailClickListener(HourlyForecastCard holder, int i) {
        this.index = i;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                HourlyForecastCard holder = this.owner;
                ((MarqueeListBinding) holder.binding).marqueeSecond.setSelected(true);
                holder.showHourly();
                break;
            }
            case 1: {
                HourlyForecastCard holder = this.owner;
                MarqueeListBinding binding = (MarqueeListBinding) holder.binding;
                binding.marqueeThird.setSelected(true);
                SimpleDateFormat fmt = holder.timeFormat;
                DailyForecastAdapter adapter = new DailyForecastAdapter(1);
                // Starting at 1 keeps a floor on the scale: a null list or speeds all below 1
                // leave 1, while speeds 3.5, 8 and 6 leave 8.
                adapter.maxValue = 1;
                adapter.dateFormat = fmt;
                holder.windAdapter = adapter;
                List<DailyForecast> list = holder.getHourlyForecast();
                adapter.items = list;
                if (list != null) {
                    for (DailyForecast forecast : list) {
                        double speed = CommonUtils.getFieldAsDouble(forecast, true);
                        if (speed > adapter.maxValue) adapter.maxValue = speed;
                    }
                }
                binding.recyclerView.setAdapter(holder.windAdapter);
                // Fills the wind tab's background and outlines the other two.
                holder.highlightTab(2);
                holder.windAdapter.listener = new ActionHandler(holder, 5);
                break;
            }
            case 2: {
                HourlyForecastCard holder = this.owner;
                MarqueeListBinding binding = (MarqueeListBinding) holder.binding;
                binding.marqueeFirst.setSelected(true);
                SimpleDateFormat fmt = holder.timeFormat;
                DailyForecastAdapter adapter = new DailyForecastAdapter(0);
                // The small nonzero start keeps the scale above zero when no entry reports
                // precipitation.
                adapter.maxValue = 0.01;
                adapter.dateFormat = fmt;
                holder.precipAdapter = adapter;
                List<DailyForecast> list = holder.getHourlyForecast();
                adapter.items = list;
                if (list != null) {
                    for (DailyForecast forecast : list) {
                        String precip = null;
                        // Uses entry 25's label, falling back to entry 27 when 25 is absent or its
                        // label is null.
                        ForecastItem entry = forecast != null ?
                                (ForecastItem) forecast.primaryById.get(25) : null;
                        if (entry != null) precip = entry.label;
                        if (precip == null && forecast != null) {
                            entry = (ForecastItem) forecast.primaryById.get(27);
                            if (entry != null) precip = entry.label;
                        }
                        double precipVal;
                        // Empty or unparseable labels count as 0, so labels "2.5", "" and "abc"
                        // give 2.5, 0 and 0 and a maximum of 2.5.
                        if (TextUtils.isEmpty(precip)) {
                            precipVal = 0;
                        } else {
                            try {
                                precipVal = Double.parseDouble(precip);
                            } catch (NumberFormatException ignored) {
                                precipVal = 0;
                            }
                        }
                        if (precipVal > adapter.maxValue) adapter.maxValue = precipVal;
                    }
                    // Raw values are compared first and only the final maximum is converted; a
                    // null list keeps 0.01 unconverted.
                    adapter.maxValue = WeatherUtils.convertPrecipitation(adapter.maxValue);
                }
                binding.recyclerView.setAdapter(holder.precipAdapter);
                holder.highlightTab(3);
                holder.precipAdapter.listener = new DialogHolder(holder, 4);
                break;
            }
            default: {
                HourlyForecastCard holder = this.owner;
                // Opens the daily detail screen for the card's city index, with null as the third
                // argument.
                EveryDayWeatherDetail2Activity.launch(
                        holder.itemView.getContext(), holder.getCityIndex(), null);
                break;
            }
        }
    }
}
