/*
 * Binds one row per hourly forecast: the hour label, an optional rain percentage, the weather
 * icon, the temperature, a wind arrow and the wind speed. Selection only recolors three texts, so
 * a payload bind refreshes colors without a full rebind. expandFraction fades the rain, wind speed
 * and temperature texts and shifts the icon, temperature and wind views up, either directly or
 * through a posted TranslationRunnable that first measures rainText's height into scrollState. The
 * context these methods read is set by the base adapter when a holder is created.
 */
package app.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.utils.WeatherDataUtil;

import app.airquality.ActiveDialogHolder;
import app.binding.WeatherHourBinding;
import app.weather.model.HourlyForecast;
import app.util.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

// Binds hourly forecast rows.
public final class HourlyAbstractAdapter extends SortableBindingAdapter {

    public int selectedPosition;
    public float expandFraction;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    /**
     * Holds rainText's measured height and stays 0 until a posted TranslationRunnable records it;
     * updateAlpha adds it to the icon's upward offset.
     */
    public int scrollState;

    public HourlyAbstractAdapter(TimeZone timeZone) {
        SimpleDateFormat hourlyTimeFormat = WeatherUtils.getHourlyTimeFormat();
        this.dateFormat = hourlyTimeFormat;
        hourlyTimeFormat.setTimeZone(timeZone);
        SimpleDateFormat timeFormatter = WeatherUtils.getTimeFormatter();
        this.timeFormat = timeFormatter;
        timeFormatter.setTimeZone(timeZone);
    }

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutRes = R.layout.item_hour_weather_abstract;
        View itemView = inflater.inflate(layoutRes, parent, false);
        return WeatherHourBinding.bind(itemView);
    }

    @Override
    public final void bindItem(ViewBinding binding, int position, Object item) {
        WeatherHourBinding hourBinding = (WeatherHourBinding) binding;
        HourlyForecast forecast = (HourlyForecast) item;
        SimpleDateFormat dateFormatter = this.dateFormat;
        boolean isCurrentHour = false;
        // Only the first row can show now, and only when its time falls in the current hour of the
        // formatter's zone.
        if (position == 0) {
            TimeZone timeZone = dateFormatter.getTimeZone();
            long timestamp = forecast.time;
            isCurrentHour = WeatherDataUtil.isInCurrentHour(timestamp, timeZone);
        }
        if (isCurrentHour) {
            int nowRes = R.string.now;
            hourBinding.hourText.setText(nowRes);
        } else {
            long displayTimestamp = forecast.time;
            String timeText = dateFormatter.format(displayTimestamp);
            TimeZone timeZone = dateFormatter.getTimeZone();
            long midnightTimestamp = forecast.time;
            // At midnight the label switches from the hourly format to timeFormat.
            boolean isMidnight = WeatherDataUtil.isMidnight(timeText, timeZone, midnightTimestamp);
            if (isMidnight) {
                SimpleDateFormat fullTimeFormat = this.timeFormat;
                long formatTimestamp = forecast.time;
                String fullTime = fullTimeFormat.format(formatTimestamp);
                hourBinding.hourText.setText(fullTime);
            } else {
                hourBinding.hourText.setText(timeText);
            }
        }
        double weatherCode = forecast.code;
        // The windSpeed field is read as the percentage here; together with the code it decides
        // whether rainText shows, and the cast truncates, so 62.9 shows as 62%.
        double precipitationPercent = forecast.windSpeed;
        boolean showPrecipitation = WeatherUtils.isPolarZone(weatherCode, precipitationPercent);
        if (showPrecipitation) {
            TextView rainText = hourBinding.rainText;
            rainText.setVisibility(0);
            String precipitationText = new StringBuilder().append((int) precipitationPercent).append("%").toString();
            TextView rainLabel = hourBinding.rainText;
            rainLabel.setText(precipitationText);
        } else {
            TextView rainText = hourBinding.rainText;
            // INVISIBLE keeps the text's space, so the row layout does not shift.
            rainText.setVisibility(4);
        }
        WeatherIConImageView iconView = hourBinding.weatherIcon;
        int weatherCode2 = forecast.code;
        iconView.setWeatherIcon(weatherCode2);
        double temperature = forecast.temperature;
        String formattedTemperature = WeatherUtils.formatTemperatureWithUnit(temperature);
        TextView temperatureText = hourBinding.temperatureText;
        temperatureText.setText(formattedTemperature);
        // The arrow turns by the wind's bearing (type 14; -1 when missing), the label shows its speed.
        String windDegreeText = ActiveDialogHolder.getFieldValue(forecast, 14);
        // A non-empty value that is not a number makes parseDouble throw NumberFormatException.
        double windDegree = TextUtils.isEmpty(windDegreeText) ? -1.0 : Double.parseDouble(windDegreeText);
        WeatherDataUtil.rotateView(hourBinding.windDirection, windDegree);
        double windSpeedMps = ActiveDialogHolder.getWindSpeed(forecast);
        int windSpeed = WeatherUtils.convertWindSpeed(windSpeedMps);
        String windSpeedText = String.valueOf(windSpeed);
        TextView windSpeedLabel = hourBinding.windSpeedText;
        windSpeedLabel.setText(windSpeedText);
        // Selection colors and the current fade are applied after the content so a recycled row
        // matches the rows already on screen.
        updateSelection(hourBinding, position);
        updateAlpha(hourBinding, this.expandFraction);
        // Translation X is reset to 0 because a recycled view keeps whatever horizontal shift it
        // had before.
        float alignmentOffset = 0.0f;
        hourBinding.rainText.setTranslationX(alignmentOffset);
        hourBinding.temperatureText.setTranslationX(alignmentOffset);
        hourBinding.weatherIcon.setTranslationX(alignmentOffset);
        hourBinding.temperatureText.setTranslationX(alignmentOffset);
        hourBinding.windLayout.setTranslationX(alignmentOffset);
        hourBinding.hourText.setTranslationX(alignmentOffset);
    }

    public final void updateSelection(WeatherHourBinding binding, int position) {
        // The selected row gets full white on the wind speed, hour and temperature texts; every
        // other row gets the white_B3FFFFFF color.
        if (this.selectedPosition == position) {
            int selectedColor = this.context.getResources().getColor(R.color.white_FFFFFF);
            binding.windSpeedText.setTextColor(selectedColor);
            binding.hourText.setTextColor(selectedColor);
            binding.temperatureText.setTextColor(selectedColor);
        } else {
            int unselectedColor = this.context.getResources().getColor(R.color.white_B3FFFFFF);
            binding.windSpeedText.setTextColor(unselectedColor);
            binding.hourText.setTextColor(unselectedColor);
            binding.temperatureText.setTextColor(unselectedColor);
        }
    }

    public final void updateAlpha(WeatherHourBinding binding, float fraction) {
        float alpha = 1.0f - fraction;
        // Clamped at 0, so a fraction of 1.2 still gives alpha 0 instead of a negative value.
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        binding.rainText.setAlpha(alpha);
        binding.windSpeedText.setAlpha(alpha);
        binding.temperatureText.setAlpha(alpha);
        // Rows not yet measured post the work to run after layout, when rainText has a height.
        if (this.scrollState == 0) {
            TextView rainText = binding.rainText;
            TranslationRunnable runnable = new TranslationRunnable(this, binding, fraction, 1);
            rainText.post(runnable);
        } else {
            float dimension = this.context.getResources().getDimension(R.dimen.dp_12);
            // The icon rises by dp_12 plus the rainText height, and the temperature and wind views
            // by dp_12 alone; with dp_12 at 36 px, a height of 48 and fraction 0.5, that gives -42
            // and -18 px.
            float extraOffset = dimension + ((float) this.scrollState);
            float halfOffset = -(extraOffset * fraction);
            binding.weatherIcon.setTranslationY(halfOffset);
            float totalOffset = (-dimension) * fraction;
            binding.temperatureText.setTranslationY(totalOffset);
            binding.windLayout.setTranslationY(totalOffset);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Any payload only refreshes the selection colors; fade and offsets are left as they are.
        if (payloads.isEmpty()) {
            bindViewHolder(viewHolder, position);
        } else {
            WeatherHourBinding hourBinding = (WeatherHourBinding) viewHolder.binding;
            updateSelection(hourBinding, position);
        }
    }
}
