/*
 * Renders three kinds of daily weather rows, chosen by the viewType fixed in the constructor. Mode
 * 0 is a compact day card with an icon, maximum temperature and day label. Mode 1 is a full daily
 * forecast line. Any other value gives a name/value indicator row. The shared data field changes
 * meaning with the mode: a SimpleDateFormat for 0 and 1, and otherwise a Map from an integer index
 * to a WeatherIndicatorItem, so it must hold the right kind before binding. getItemCount caps mode
 * 0 at five rows and mode 2 at six.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.collections.y_2;

import app.airquality.CommonUtils;
import app.binding.FourTextBinding;
import app.binding.IconTextBinding;
import app.binding.MarqueeImageBinding;
import app.util.WeatherUtils;
import app.weather.model.DailyForecast;
import androidx.viewbinding.ViewBinding;
import com.fenvaro.weather.utils.WeatherDataUtil;
import indicator.WeatherIndicatorItem;

public final class WeatherCardAdapter2 extends SortableBindingAdapter {
    public final int viewType;
    /**
     * bindItem casts this differently for each mode, so a value of the wrong type fails with a
     * ClassCastException at bind time.
     */
    public Object data;

    public WeatherCardAdapter2(int i) {
        this.viewType = i;
    }

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup viewGroup) {
        // Each branch inflates its own layout and checks its required children in order. It keeps
        // the current id in i, i2 or i3, so the exception names the first missing view.
        switch (viewType) {
            case 0:
                View rootView = LayoutInflater.from(context).inflate(R.layout.item_share_weather_day_info, viewGroup, false);
                int i = R.id.iv_weather_icon_up;
                WeatherIConImageView weatherIConImageView = (WeatherIConImageView) y_2.f(i, rootView);
                if (weatherIConImageView != null) {
                    i = R.id.tv_temp;
                    TextView textView = (TextView) y_2.f(i, rootView);
                    if (textView != null) {
                        i = R.id.tv_week;
                        MyMarqueeText myMarqueeText = (MyMarqueeText) y_2.f(i, rootView);
                        if (myMarqueeText != null) {
                            return new IconTextBinding((LinearLayout) rootView, weatherIConImageView, textView, myMarqueeText);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
            case 1:
                View rootView2 = LayoutInflater.from(context).inflate(R.layout.item_daily_forecast_temp_layout, viewGroup, false);
                int i2 = R.id.iv_weather_icon;
                WeatherIConImageView weatherIConImageView2 = (WeatherIConImageView) y_2.f(i2, rootView2);
                if (weatherIConImageView2 != null) {
                    i2 = R.id.space_view;
                    // space_view is only null-checked and then passed through as a plain View.
                    View findChildViewById = y_2.f(i2, rootView2);
                    if (findChildViewById != null) {
                        i2 = R.id.tv_date;
                        MyMarqueeText myMarqueeText2 = (MyMarqueeText) y_2.f(i2, rootView2);
                        if (myMarqueeText2 != null) {
                            i2 = R.id.tv_rain_prcp;
                            TextView textView2 = (TextView) y_2.f(i2, rootView2);
                            if (textView2 != null) {
                                i2 = R.id.tv_temp_max;
                                TextView textView3 = (TextView) y_2.f(i2, rootView2);
                                if (textView3 != null) {
                                    i2 = R.id.tv_temp_min;
                                    TextView textView4 = (TextView) y_2.f(i2, rootView2);
                                    if (textView4 != null) {
                                        i2 = R.id.tv_weather_descript;
                                        TextView textView5 = (TextView) y_2.f(i2, rootView2);
                                        if (textView5 != null) {
                                            return new FourTextBinding((LinearLayout) rootView2, weatherIConImageView2, findChildViewById, myMarqueeText2, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i2)));
            default:
                // Unlike the other two branches, this layout is inflated with a null parent, so
                // the layout_ attributes on its XML root are not applied.
                View rootView3 = LayoutInflater.from(context).inflate(R.layout.item_cur_conditions_detail, (ViewGroup) null, false);
                int i3 = R.id.iv_icon;
                ImageView imageView = (ImageView) y_2.f(i3, rootView3);
                if (imageView != null) {
                    i3 = R.id.tv_content;
                    MyMarqueeText myMarqueeText3 = (MyMarqueeText) y_2.f(i3, rootView3);
                    if (myMarqueeText3 != null) {
                        i3 = R.id.tv_name;
                        MyMarqueeText myMarqueeText4 = (MyMarqueeText) y_2.f(i3, rootView3);
                        if (myMarqueeText4 != null) {
                            return new MarqueeImageBinding((LinearLayout) rootView3, imageView, myMarqueeText3, myMarqueeText4);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView3.getResources().getResourceName(i3)));
        }
    }

    @Override
    public final void bindItem(ViewBinding viewBinding, int position, Object item) {
        boolean isToday;
        switch (viewType) {
            case 0:
                IconTextBinding binding = (IconTextBinding) viewBinding;
                DailyForecast dailyForecast = (DailyForecast) item;
                SimpleDateFormat dateFormat = (SimpleDateFormat) data;
                // Only the first card can read "today", and only when its timestamp falls on today
                // in the formatter's time zone; every other card shows the formatted date.
                if (position == 0) {
                    TimeZone timeZone = dateFormat.getTimeZone();
                    long t = dailyForecast.timestamp;
                    if (WeatherDataUtil.isToday(t, timeZone)) {
                        binding.marqueeText.setText(R.string.co_today);
                    } else {
                        binding.marqueeText.setText(dateFormat.format(new Date(dailyForecast.timestamp)));
                    }
                } else {
                    binding.marqueeText.setText(dateFormat.format(new Date(dailyForecast.timestamp)));
                }
                binding.textView.setText(WeatherUtils.formatTemperature(dailyForecast.maxTemperature));
                binding.weatherIcon.setWeatherIcon(dailyForecast.precipitationProbability);
                break;
            case 1:
                FourTextBinding binding2 = (FourTextBinding) viewBinding;
                DailyForecast dailyForecast2 = (DailyForecast) item;
                // The today string replaces the date only on the first row, and only when it is at
                // most six characters long. A longer translation falls back to the formatted date:
                // "Today" (5 characters) is used, but a seven-character word is not.
                String today = context.getString(R.string.co_today);
                SimpleDateFormat dateFormat2 = (SimpleDateFormat) data;
                isToday = false;
                if (position == 0 && today != null && today.length() <= 6) {
                    TimeZone timeZone2 = dateFormat2.getTimeZone();
                    long t2 = dailyForecast2.timestamp;
                    if (WeatherDataUtil.isToday(t2, timeZone2)) {
                        isToday = true;
                    } else {
                        isToday = false;
                    }
                    if (isToday) {
                        binding2.marqueeText.setText(today);
                    }
                }
                String format;
                // This covers every other case, including the first row when its timestamp is not
                // today.
                if (!isToday) {
                    format = dateFormat2.format(new Date(dailyForecast2.timestamp));
                    binding2.marqueeText.setText(format);
                }
                // For the first row, once WeatherUtils.isBeforeSunset reports false, the icon
                // comes from windDirection and the description from the icon field. All other rows
                // use precipitationProbability and summary.
                if (position == 0 && !WeatherUtils.isBeforeSunset(dailyForecast2)) {
                    binding2.weatherIcon.setWeatherIcon(dailyForecast2.windDirection);
                    binding2.textViewFourth.setText(dailyForecast2.icon);
                } else {
                    binding2.weatherIcon.setWeatherIcon(dailyForecast2.precipitationProbability);
                    binding2.textViewFourth.setText(dailyForecast2.summary);
                }
                // indicator is read once and used both for the check and for the label, so 40
                // shows "40%". When the check fails the view is made INVISIBLE, which keeps the
                // column's width.
                int indicator = CommonUtils.getFieldAsInt(dailyForecast2, true);
                if (WeatherUtils.isPolarZone(indicator, dailyForecast2.precipitationProbability)) {
                    binding2.textViewFirst.setVisibility(View.VISIBLE);
                    format = indicator + "%";
                    binding2.textViewFirst.setText(format);
                } else {
                    binding2.textViewFirst.setVisibility(View.INVISIBLE);
                }
                binding2.textViewThird.setText(WeatherUtils.formatTemperature(dailyForecast2.minTemperature));
                format = WeatherUtils.formatTemperature(dailyForecast2.maxTemperature);
                binding2.textViewSecond.setText(format);
                break;
            default:
                MarqueeImageBinding binding3 = (MarqueeImageBinding) viewBinding;
                // In indicator mode the item is an integer key into the data map. A null map or a
                // missing key leaves the row's views untouched, so a recycled row keeps whatever
                // it showed before.
                Integer _index = (Integer) item;
                Map _data = (Map) data;
                if (_data != null) {
                    WeatherIndicatorItem overviewItem = (WeatherIndicatorItem) _data.get(_index);
                    if (overviewItem != null) {
                        binding3.imageView.setBackgroundResource(overviewItem.iconRes);
                        binding3.marqueeSecond.setText(overviewItem.name);
                        binding3.marqueeFirst.setText(overviewItem.value);
                    }
                }
        }
    }

    @Override
    public int getItemCount() {

        switch (viewType) {
            case 0:
                // Mode 0 shows at most five days even when more are stored, so seven items give
                // five cards.
                int count = super.getItemCount();
                return count > 5 ? 5 : count;
            case 2:
                List items = this.items;
                // Mode 2 caps the count at six and tolerates a null list; mode 1 and any other
                // value use the superclass count.
                return items == null ? 0 : Math.min(items.size(),6);
            default:
                return super.getItemCount();
        }
    }
}
