/*
 * Binds one row per daily forecast: a day label, a time text, two icons with optional percentage
 * texts, and a chart view fed with high and low temperature painters. setItems must run before
 * rows bind, because it both stores the forecasts and derives highTemps and lowTemps, which every
 * bind hands to that row's ChartPainter objects. The selected row draws its painters selected and
 * its label in full white. expandFraction fades and shifts the row through updateAlpha, whose path
 * depends on scrollState, which a posted TranslationRunnable measures lazily.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.utils.WeatherDataUtil;

import app.binding.BesizerBinding;
import chart.ChartPainter;
import app.weather.model.DailyForecast;
import app.weather.chart.BesizerPainter;
import app.util.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

// Binds daily forecast rows.
public final class EveryDayAbstractAdapter extends SortableBindingAdapter {

    /**
     * Derived in setItems from the forecasts' high temperatures; each bind passes the whole list
     * plus the row position to the high painter.
     */
    public ArrayList highTemps;
    public ArrayList lowTemps;
    public int selectedPosition;
    /**
     * Read by updateAlpha: 0 leaves rows opaque and unshifted, and 1 makes the faded views fully
     * transparent.
     */
    public float expandFraction;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    /**
     * Stays 0 until a posted TranslationRunnable stores iconSecond's measured height here; while
     * it is 0, updateAlpha defers its translations to that runnable.
     */
    public int scrollState;

    /**
     * Both formatters get the given time zone rather than the device default.
     */
    public EveryDayAbstractAdapter(TimeZone timeZone) {
        SimpleDateFormat dateFormatter = WeatherUtils.getWeekdayFormat();
        this.dateFormat = dateFormatter;
        dateFormatter.setTimeZone(timeZone);
        SimpleDateFormat timeFormatter = WeatherUtils.getTimeFormatter();
        this.timeFormat = timeFormatter;
        timeFormatter.setTimeZone(timeZone);
    }

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutRes = R.layout.item_every_day_abstract_layout;
        View itemView = inflater.inflate(layoutRes, parent, false);
        return BesizerBinding.bind(itemView);
    }

    @Override
    public final void bindItem(ViewBinding binding, int position, Object item) {
        BesizerBinding dayBinding = (BesizerBinding) binding;
        DailyForecast forecast = (DailyForecast) item;
        // The label, texts and chart read currentForecast, looked up again by position; the passed
        // item is used only for the first row's today check.
        DailyForecast currentForecast = (DailyForecast) getItem(position);
        SimpleDateFormat dateFormatter = this.timeFormat;
        // Only the first row can show the today string, and only when its timestamp falls on the
        // current day in the formatter's zone; otherwise each row shows its weekday name.
        if (position == 0) {
            TimeZone timeZone = dateFormatter.getTimeZone();
            long timestamp = forecast.timestamp;
            boolean isToday = WeatherDataUtil.isToday(timestamp, timeZone);
            if (isToday) {
                int todayRes = R.string.co_today;
                dayBinding.marqueeText.setText(todayRes);
            } else {
                SimpleDateFormat weekdayFormatter = this.dateFormat;
                long dateTimestamp = currentForecast.timestamp;
                String weekday = weekdayFormatter.format(dateTimestamp);
                TextView marqueeText = dayBinding.marqueeText;
                marqueeText.setText(weekday);
            }
        } else {
            SimpleDateFormat weekdayFormatter = this.dateFormat;
            long dateTimestamp = currentForecast.timestamp;
            String weekday = weekdayFormatter.format(dateTimestamp);
            TextView marqueeText = dayBinding.marqueeText;
            marqueeText.setText(weekday);
        }
        long displayTimestamp = currentForecast.timestamp;
        String displayTime = dateFormatter.format(displayTimestamp);
        TextView textFirst = dayBinding.textFirst;
        textFirst.setText(displayTime);
        // The cast truncates toward zero, so 37.8 shows as 37%.
        String precipitationText = new StringBuilder().append((int) currentForecast.precipitation).append("%").toString();
        TextView textSecond = dayBinding.textSecond;
        textSecond.setText(precipitationText);
        WeatherIConImageView iconSecond = dayBinding.iconSecond;
        // precipitationProbability serves as the icon code for iconSecond and, together with
        // precipitation, decides below whether textSecond shows.
        int snowCode = currentForecast.precipitationProbability;
        iconSecond.setWeatherIcon(snowCode);
        String snowText = new StringBuilder().append((int) currentForecast.snow).append("%").toString();
        TextView textThird = dayBinding.textThird;
        textThird.setText(snowText);
        WeatherIConImageView iconFirst = dayBinding.iconFirst;
        int windDirection = currentForecast.windDirection;
        iconFirst.setWeatherIcon(windDirection);
        double precipitation = currentForecast.precipitation;
        boolean isPolarPrecipitation = WeatherUtils.isPolarZone(snowCode, precipitation);
        if (isPolarPrecipitation) {
            // Visibility 0 is VISIBLE and 4 is INVISIBLE, so a hidden text keeps its space and the
            // row layout does not shift.
            textSecond.setVisibility(0);
        } else {
            textSecond.setVisibility(4);
        }
        double snowVolume = currentForecast.snow;
        boolean isPolarSnow = WeatherUtils.isPolarZone(windDirection, snowVolume);
        if (isPolarSnow) {
            textThird.setVisibility(0);
        } else {
            textThird.setVisibility(4);
        }
        ArrayList builders = new ArrayList();
        // New painters are made on every bind, index 0 for highs and 1 for lows, and each gets the
        // full height list and this row's position.
        ChartPainter highPainter = new ChartPainter(this.highTemps, position, 0);
        ChartPainter lowPainter = new ChartPainter(this.lowTemps, position, 1);
        int selectedPosition = this.selectedPosition;
        TextView marqueeText = dayBinding.marqueeText;
        // In this full bind only the selected row calls setSelected; other rows keep the new
        // painters' default state and get the dimmer label color.
        if (position == selectedPosition) {
            highPainter.setSelected(true);
            lowPainter.setSelected(true);
            int selectedColor = this.context.getResources().getColor(R.color.white_FFFFFF);
            marqueeText.setTextColor(selectedColor);
        } else {
            int selectedColor = this.context.getResources().getColor(R.color.white_B3FFFFFF);
            marqueeText.setTextColor(selectedColor);
        }
        double highTemperature = currentForecast.maxTemperature;
        highPainter.label = WeatherUtils.formatTemperature(highTemperature);
        double lowTemperature = currentForecast.minTemperature;
        lowPainter.label = WeatherUtils.formatTemperature(lowTemperature);
        lowPainter.scale = 2;
        builders.add(highPainter);
        builders.add(lowPainter);
        ArrayList builderList = dayBinding.besizerView.builders;
        // Clearing before adding keeps a recycled row from drawing the previous day's painters
        // next to the new ones.
        builderList.clear();
        builderList.addAll(builders);
        updateAlpha(dayBinding, this.expandFraction);
    }

    /**
     * Stores the list itself, not a copy, and makes no notify call, so the caller must refresh the
     * RecyclerView afterwards; items must not be null because both loops iterate it.
     */
    public final void setItems(List items) {
        this.items = items;
        int unit = WeatherUtils.getTemperatureUnit();
        ArrayList highValues = new ArrayList();
        Iterator forecastIterator = items.iterator();
        while (forecastIterator.hasNext()) {
            DailyForecast forecast = (DailyForecast) forecastIterator.next();
            double currentHigh = forecast.maxTemperature;
            int highValue;
            // Unit 0 only rounds the stored value; any other unit converts with x * 1.8 + 32
            // first, so 21.4 becomes 21 or becomes 70.52, rounded to 71.
            if (unit == 0) {
                long roundedCurrent = Math.round(currentHigh);
                highValue = (int) roundedCurrent;
            } else {
                long roundedCurrent = Math.round(currentHigh * 1.8d + 32.0d);
                highValue = (int) roundedCurrent;
            }
            Integer highBoxed = Integer.valueOf(highValue);
            highValues.add(highBoxed);
        }
        int maxHigh = -2147483647;
        int minHigh = Integer.MAX_VALUE;
        Iterator valueIterator = highValues.iterator();
        while (valueIterator.hasNext()) {
            Integer highBoxed = (Integer) valueIterator.next();
            int currentHigh = highBoxed;
            if (currentHigh > maxHigh) {
                maxHigh = currentHigh;
            }
            if (currentHigh < minHigh) {
                minHigh = currentHigh;
            }
        }
        // The rounded highs go to f_2.e together with four sizes of 78, 160, 125 and 165 dp
        // converted to pixels, and the result replaces highTemps.
        float startRadius = WeatherUtils.dpToPx(78.0f);
        float endRadius = WeatherUtils.dpToPx(160.0f);
        float startWidth = WeatherUtils.dpToPx(125.0f);
        float endWidth = WeatherUtils.dpToPx(165.0f);
        ArrayList highHeights = androidx.work.impl.model.f_2.e(highValues, startRadius, endRadius, startWidth, endWidth);
        this.highTemps = highHeights;
        int relativeToHigh = WeatherUtils.getTemperatureUnit();
        ArrayList lowValues = new ArrayList();
        Iterator lowForecastIterator = items.iterator();
        while (lowForecastIterator.hasNext()) {
            DailyForecast lowForecast = (DailyForecast) lowForecastIterator.next();
            double currentLow = lowForecast.minTemperature;
            int lowValue;
            if (relativeToHigh == 0) {
                long roundedLow = Math.round(currentLow);
                lowValue = (int) roundedLow;
            } else {
                long roundedLow = Math.round(currentLow * 1.8d + 32.0d);
                lowValue = (int) roundedLow;
            }
            Integer lowBoxed = Integer.valueOf(lowValue);
            lowValues.add(lowBoxed);
        }
        float lowStartRadius = WeatherUtils.dpToPx(78.0f);
        float lowEndRadius = WeatherUtils.dpToPx(160.0f);
        // Lows share the first two sizes with highs but use 45 and 90 dp for the last two.
        float lowStartWidth = WeatherUtils.dpToPx(45.0f);
        float lowEndWidth = WeatherUtils.dpToPx(90.0f);
        ArrayList lowHeights = androidx.work.impl.model.f_2.e(lowValues, lowStartRadius, lowEndRadius, lowStartWidth, lowEndWidth);
        this.lowTemps = lowHeights;
    }

    public final void updateAlpha(BesizerBinding binding, float fraction) {
        // Not clamped here, so fraction 0.25 gives alpha 0.75 on the chart, textThird, iconFirst
        // and textSecond; marqueeText, textFirst and iconSecond are not faded.
        float alpha = 1.0f - fraction;
        binding.besizerView.setAlpha(alpha);
        binding.textThird.setAlpha(alpha);
        binding.iconFirst.setAlpha(alpha);
        binding.textSecond.setAlpha(alpha);
        // Before iconSecond has been measured, the translations are posted to run after layout;
        // once scrollState is set they are applied at once.
        if (this.scrollState == 0) {
            WeatherIConImageView icon = binding.iconSecond;
            TranslationRunnable runnable = new TranslationRunnable(this, binding, fraction, 0);
            icon.post(runnable);
        } else {
            float dimension = this.context.getResources().getDimension(R.dimen.dp_30);
            // The chart, textThird and iconFirst move down by dp_30 times fraction while
            // iconSecond moves up by dp_12 times fraction, so at 0.5 each moves by half of its
            // dimension.
            float yOffset = dimension * fraction;
            binding.besizerView.setTranslationY(yOffset);
            binding.textThird.setTranslationY(yOffset);
            binding.iconFirst.setTranslationY(yOffset);
            float halfOffset = -(this.context.getResources().getDimension(R.dimen.dp_12) * fraction);
            binding.iconSecond.setTranslationY(halfOffset);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // No payload means a full rebind, and any payload is treated as a selection change.
        if (payloads.isEmpty()) {
            bindViewHolder(viewHolder, position);
            return;
        }
        BesizerBinding dayBinding = (BesizerBinding) viewHolder.binding;
        // Reuses the painters already in the chart view and switches each one to selected or not,
        // instead of building new ones.
        List<BesizerPainter> builderList = dayBinding.besizerView.getBuilderList();
        int selectedPosition = this.selectedPosition;
        TextView marqueeText = dayBinding.marqueeText;
        if (position == selectedPosition) {
            if (builderList != null) {
                Iterator builderIterator = builderList.iterator();
                while (builderIterator.hasNext()) {
                    BesizerPainter builder = (BesizerPainter) builderIterator.next();
                    builder.setSelected(true);
                }
            }
            int selectedColor = this.context.getResources().getColor(R.color.white_FFFFFF);
            marqueeText.setTextColor(selectedColor);
        } else {
            if (builderList != null) {
                Iterator builderIterator = builderList.iterator();
                while (builderIterator.hasNext()) {
                    BesizerPainter builder = (BesizerPainter) builderIterator.next();
                    builder.setSelected(false);
                }
            }
            int unselectedColor = this.context.getResources().getColor(R.color.white_B3FFFFFF);
            marqueeText.setTextColor(unselectedColor);
        }
        // Only the painters' state changed and no view property did, so the chart is invalidated
        // to force a redraw.
        dayBinding.besizerView.invalidate();
    }
}
