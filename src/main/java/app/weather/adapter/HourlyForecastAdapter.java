/*
 * Shows an hourly forecast strip in which each row has a time label, a weather icon, an optional
 * percentage and one segment of a temperature curve. updateData must run first. It sets the day
 * and hour formatters to the city's time zone, converts every temperature to the display unit,
 * maps each temperature to a vertical point, and stores those points and the items. bindItem then
 * reads the formatters and the shared points list, and gives each row a curve builder holding all
 * points plus its own position, so neighbouring segments line up.
 */
package app.weather.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.besizer.BesizerView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.binding.BesizerItemBinding;
import app.weather.model.CityData;
import app.weather.model.HourlyForecast;
import app.util.WeatherUtils;
import androidx.viewbinding.ViewBinding;
import chart.BaseBesizerBuilder;
import com.fenvaro.weather.utils.WeatherDataUtil;
import curve.BesizerCurveBuilder;
import kotlin.collections.y_2;

public final class HourlyForecastAdapter extends SortableBindingAdapter {

    /**
     * Holds one PointF per item, in item order. updateData rebuilds it as a whole, and each row
     * reads it by adapter position.
     */
    public ArrayList points;
    public SimpleDateFormat dayFormat, hourFormat;

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup viewGroup) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_list_hourly_forecast, viewGroup, false);
        // i tracks the id being checked, so the exception can name the first required view that
        // came back null.
        int i = R.id.item_bezier2;
        BesizerView besizerView = (BesizerView) y_2.f(i, rootView);
        if (besizerView != null) {
            i = R.id.iv_weather_icon;
            WeatherIConImageView weatherIConImageView = (WeatherIConImageView) y_2.f(i, rootView);
            if (weatherIConImageView != null) {
                i = R.id.ll_rain_probality_layout;
                LinearLayout linearLayout = (LinearLayout) y_2.f(i, rootView);
                if (linearLayout != null) {
                    i = R.id.tv_rain_probability;
                    TextView textView = (TextView) y_2.f(i, rootView);
                    if (textView != null) {
                        i = R.id.tv_time;
                        MyMarqueeText myMarqueeText = (MyMarqueeText) y_2.f(i, rootView);
                        if (myMarqueeText != null) {
                            return new BesizerItemBinding((LinearLayout) rootView, besizerView, weatherIConImageView, linearLayout, textView, myMarqueeText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void bindItem(ViewBinding viewBinding, int position, Object item) {
        BesizerItemBinding binding = (BesizerItemBinding) viewBinding;
        HourlyForecast hourlyForecast = (HourlyForecast) item;

        String t = hourFormat.format(new Date(hourlyForecast.time));
        long time = hourlyForecast.time;
        // Only the first row can count as the current hour, and only when its time falls in the
        // current hour of the formatter's time zone.
        boolean isCurrent = position == 0 && WeatherDataUtil.isInCurrentHour(time, hourFormat.getTimeZone());
        // Rows at midnight or in the current hour switch to the day formatter and gold text so
        // that day boundaries stand out; every other row gets the translucent white colour.
        if (WeatherDataUtil.isMidnight(t, hourFormat.getTimeZone(), time) || isCurrent) {
            t = dayFormat.format(new Date(time));
            binding.marqueeText.setTextColor(context.getResources().getColor(R.color.gold_FA9E2B));
        } else {
            binding.marqueeText.setTextColor(context.getResources().getColor(R.color.white_B3FFFFFF));
        }
        binding.weatherIcon.setWeatherIcon(hourlyForecast.code);
        // The current-hour row replaces the day text with the "now" string but keeps the gold
        // colour set above.
        if (isCurrent) {
            binding.marqueeText.setText(R.string.now);
        } else {
            binding.marqueeText.setText(t);
        }

        // When WeatherUtils.isPolarZone passes, windSpeed is truncated to an int and shown with a
        // percent sign, so 12.7 becomes "12%". Otherwise the layout is made INVISIBLE, which keeps
        // its space so that rows stay aligned.
        if (WeatherUtils.isPolarZone(hourlyForecast.code, hourlyForecast.windSpeed)) {
            binding.layout.setVisibility(View.VISIBLE);
            t = new StringBuilder().append((int) hourlyForecast.windSpeed).append("%").toString();
            binding.titleText.setText(t);
        } else {
            binding.layout.setVisibility(View.INVISIBLE);
        }
        // The builder gets the whole points list plus this row's position; only the first row is
        // marked selected.
        BaseBesizerBuilder builderBestizer = new BesizerCurveBuilder(points, position);
        if (position == 0) {
            builderBestizer.selected = true;
        }
        builderBestizer.label = WeatherUtils.formatTemperature(hourlyForecast.temperature);
        binding.besizerView.setBaseBesizerBuilder(builderBestizer);
    }

    /**
     * Must be called before binding, because bindItem reads dayFormat, hourFormat and points,
     * which are set only here. A null city leaves both formatters in whatever time zone
     * WeatherUtils gave them.
     */
    public final void updateData(ArrayList items, CityData city) {
        dayFormat = WeatherUtils.getTimeFormatter();
        hourFormat = WeatherUtils.getHourlyTimeFormat();
        if (city != null) {
            dayFormat.setTimeZone(city.timeZone);
            hourFormat.setTimeZone(city.timeZone);
        }
        int unit = WeatherUtils.getTemperatureUnit();
        ArrayList temperatureData = new ArrayList();
        for (HourlyForecast weather : (ArrayList<HourlyForecast>) items) {
            double temperature = weather.temperature;
            // Unit 0 keeps the value and just rounds it; any other unit applies the
            // Celsius-to-Fahrenheit formula, so 20.4 becomes round(68.72) = 69.
            temperatureData.add((int) (unit == 0 ? Math.round(temperature) : Math.round(temperature * 1.8 + 32.0)));
        }

        int max = -2147483647;
        int min = Integer.MAX_VALUE;
        // These stay 0 when items is empty, so the scale below still has defined bounds; with no
        // items the points list is simply empty.
        int temperatureMax = 0;
        int temperatureMin = 0;
        ArrayList<PointF> list = new ArrayList<>();
        for (Integer t : (ArrayList<Integer>) temperatureData) {
            if (t > max) {
                max = t;
                temperatureMax = max;
            }
            if (t < min) {
                min = t;
                temperatureMin = min;
            }
        }
        int width = (int) WeatherUtils.dpToPx(60);
        int verticalPadding = (int) WeatherUtils.dpToPx(87);
        int titleHeight = (int) WeatherUtils.dpToPx(30);
        // The vertical range is spread over 80% of the temperature span. When all temperatures are
        // equal the span is 0, and _space falls back to 1 so that ratioY never divides by zero.
        float space = 0.8f * (float)(temperatureMax - temperatureMin);
        float _space = space == 0 ? 1f : space;
        float ratioY = (float) Math.abs(verticalPadding - titleHeight) / _space;

        // Normalize data
        for (int i = 0; i < temperatureData.size(); i++) {
            int data = (Integer) temperatureData.get(i);
            // Worked example at 1 px per dp (width 60, padding 87, title 30) with temperatures 10
            // and 20: space is 8 and ratioY is 57/8 = 7.125. For 20, y = 101.25, giving the point
            // (30, 87 - 63.28 → 23). For 10, y = 30, giving (30, 68). Warmer hours therefore sit
            // higher.
            float y = ((float) (data - temperatureMin)) * ratioY + titleHeight;
            // x is always the row's horizontal centre, because each row draws only its own
            // segment.
            list.add(new PointF(width * 1.0f / 2, (int) (verticalPadding - (y / 1.6f))));
        }
        points = list;
        // Items are stored after points, so once this returns both lists have the same length.
        this.items = items;
    }
}
