/*
 * Builds and fills the rows of a daily forecast list in one of two layouts, chosen by the view
 * type given to the constructor: 0 gives a precipitation row and any other value gives a wind row.
 * createBinding inflates the matching layout and wraps its child views in a binding. bindItem
 * casts that same binding type back and fills it from a DailyForecast. Both kinds of row label the
 * date, show an icon and scale a gradient bar against the shared maxValue. The dateFormat and
 * maxValue fields are public and are read on every bind, so a null dateFormat throws on the first
 * bind.
 */
package app.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.airquality.CommonUtils;
import app.binding.GradientBinding;
import app.binding.PercentageBinding;
import app.util.WeatherUtils;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastItem;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.PercentageGradientView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.utils.WeatherDataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.collections.y_2;

public final class DailyForecastAdapter extends SortableBindingAdapter {
    /**
     * Fixed at construction, so createBinding and bindItem always take the same switch case, and
     * the binding class each case creates is the one its cast in bindItem expects.
     */
    public final int viewType;

    public DailyForecastAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup viewGroup) {
        switch (viewType){
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.item_daily_forecast_prcp, viewGroup,false);
                // i always holds the id of the view being looked up, so when a lookup returns null
                // the message below names exactly that view. The nested checks stop at the first
                // missing view.
                int i = R.id.iv_weather_icon;
                WeatherIConImageView imageView = (WeatherIConImageView) y_2.f(i,view);
                if (imageView != null){
                    i = R.id.percentageView;
                    PercentageGradientView percentageGradientView  = (PercentageGradientView)y_2.f(i,view);
                    if (percentageGradientView != null){
                        i = R.id.tv_date;
                        MyMarqueeText marqueeText = (MyMarqueeText)y_2.f(i,view);
                        if (marqueeText != null){
                            i = R.id.tv_rain_level;
                            TextView textView = (TextView)y_2.f(i,view);
                            if (textView != null){
                                i = R.id.tv_rain_prcp;
                                TextView textView1 = (TextView)y_2.f(i,view);
                                if (textView1 != null){
                                    // The layout's root view must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    return new PercentageBinding((LinearLayout) view,imageView,percentageGradientView,marqueeText,textView,textView1);
                                }
                            }

                        }
                    }
                }

                // Reached only when one of the lookups returned null; getResourceName turns the
                // numeric id into its resource name for the message.
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            // Every viewType other than 0 ends up here, so 1, 2 or -5 all get the wind layout.
            default:
                View viewWind = LayoutInflater.from(context).inflate(R.layout.item_daily_forecast_wind_layout, viewGroup,false);
                // Same pattern as the precipitation case, with i1 tracking the last id looked up
                // across six views.
                int i1 = R.id.iv_weather_icon;
                WeatherIConImageView imageView1 = (WeatherIConImageView) y_2.f(i1,viewWind);
                if (imageView1 != null){
                    i1 = R.id.iv_wind_direction;
                    ImageView imageView2 = (ImageView) y_2.f(i1,viewWind);
                    if (imageView2 != null){
                        i1 = R.id.percentageView;
                        PercentageGradientView percentageGradientView  = (PercentageGradientView)y_2.f(i1,viewWind);
                        if (percentageGradientView != null){
                            i1 = R.id.tv_date;
                            MyMarqueeText marqueeText = (MyMarqueeText)y_2.f(i1,viewWind);
                            if (marqueeText != null){
                                i1 = R.id.tv_wind_direction;
                                MyMarqueeText marqueeText1 = (MyMarqueeText)y_2.f(i1,viewWind);
                                if (marqueeText1 != null){
                                    i1 = R.id.tv_wind_level;
                                    TextView textView = (TextView)y_2.f(i1,viewWind);
                                    if (textView != null){
                                        return new GradientBinding((LinearLayout) viewWind,imageView1,imageView2,percentageGradientView,marqueeText,marqueeText1,textView);
                                    }
                                }

                            }
                        }
                    }
                }

                String missingId1 = viewWind.getResources().getResourceName(i1);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
        }
    }

    /**
     * Its time zone also decides the "today" check, so the date text and the today decision use
     * the same day boundary.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Denominator for every gradient bar; 0 is special-cased below because dividing by it would
     * give NaN or Infinity.
     */
    public double maxValue;

    @Override
    public final void bindItem(ViewBinding viewBinding, int position, Object item) {
        switch (viewType){
            case 0:
                PercentageBinding binding = (PercentageBinding)viewBinding;
                DailyForecast dailyForecast = (DailyForecast)item;
                final String today = context.getString(R.string.co_today);
                // Uses the today label only for position 0, only when the localized string has at
                // most 6 characters (longer translations fall back to the formatted date), and
                // only when the timestamp falls on today in dateFormat's zone.
                if (position == 0 && today != null && today.length() <= 6 && WeatherDataUtil.isToday(dailyForecast.timestamp,dateFormat.getTimeZone())){
                    binding.marqueeText.setText(R.string.co_today);
                }else {
                    String date = dateFormat.format(new Date(dailyForecast.timestamp));
                    binding.marqueeText.setText(date);
                }
                binding.weatherIcon.setWeatherIcon(dailyForecast.precipitationProbability);

                // A negative value hides the percent text; for example, 40 shows "40%".
                int chance = CommonUtils.getFieldAsInt(dailyForecast,true);
                TextView textView = binding.textViewSecond;
                if (chance < 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(chance+"%");
                }

                // rain stays 0 when neither entry gives a label or when the label is not a number;
                // that 0 still goes through the unit conversion below.
                double rain = 0.d;
                String dailyPrecip = null;
                SparseArray<ForecastItem> primaryById = dailyForecast.primaryById;
                ForecastItem forecastItem = primaryById.get(25);
                if (forecastItem != null) {
                    dailyPrecip = forecastItem.label;
                }
                // fall back to item 27 when item 25 has no value
                if (dailyPrecip == null) {
                    ForecastItem item31 = primaryById.get(27);
                    dailyPrecip = item31 != null ? item31.label : null;
                }

                // The fallback above runs only on null, so an empty label from entry 25 stays
                // empty, parsing is skipped and rain stays 0.
                if (!TextUtils.isEmpty(dailyPrecip)){
                    try {
                        rain = Double.parseDouble(dailyPrecip);
                    } catch (NumberFormatException ignored) {}
                }
                // The converted value feeds both the text and the bar ratio; for example, a
                // converted 2.5 with maxValue 10 sets the bar to 0.25.
                rain = WeatherUtils.convertPrecipitation(rain);
                // String.valueOf on a double always keeps a decimal part, so 3 shows as "3.0".
                binding.textViewFirst.setText(String.valueOf(rain));
                PercentageGradientView view = binding.gradientView;
                if (maxValue == 0.d) {
                    view.setPercentage(0f);
                } else {
                    view.setPercentage((float) (rain / maxValue));
                }
                break;
            default:
                GradientBinding gradientBinding = (GradientBinding) viewBinding;
                DailyForecast dailyForecast1 = (DailyForecast) item;
                final String today1 = context.getString(R.string.co_today);
                if (position == 0 && today1 != null && today1.length() <= 6 && WeatherDataUtil.isToday(dailyForecast1.timestamp,dateFormat.getTimeZone())){
                    gradientBinding.marqueeFirst.setText(R.string.co_today);
                }else {
                    String date = dateFormat.format(new Date(dailyForecast1.timestamp));
                    gradientBinding.marqueeFirst.setText(date);
                }

                gradientBinding.weatherIcon.setWeatherIcon(dailyForecast1.precipitationProbability);

                // Field 15 is tried before field 16. Only a null triggers the next step, and both
                // null and empty end up hiding the text.
                String dailyWeatherSymbol = CommonUtils.getFieldAsString(dailyForecast1,true,15);
                if (dailyWeatherSymbol == null) {
                    dailyWeatherSymbol = CommonUtils.getFieldAsString(dailyForecast1,true,16);
                }
                if (dailyWeatherSymbol == null) {
                    dailyWeatherSymbol = "";
                }
                if (TextUtils.isEmpty(dailyWeatherSymbol)) {
                    gradientBinding.marqueeSecond.setVisibility(View.GONE);
                } else {
                    gradientBinding.marqueeSecond.setText(dailyWeatherSymbol);
                    gradientBinding.marqueeSecond.setVisibility(View.VISIBLE);
                }

                // The speed text is the converted value, printed through String.valueOf.
                String dailyWindSpeed = String.valueOf(WeatherUtils.convertWindSpeed(CommonUtils.getFieldAsDouble(dailyForecast1,true)));

                // -1 stays when entry 14 has no label and is passed to rotateView unchanged. A
                // label of "247.8" is truncated to 247 and stored as 247.0.
                double windDegree = -1d;
                ForecastItem item11 = dailyForecast1.primaryById.get(14);
                String prop11 = item11!=null?item11.label:null;
                if (!TextUtils.isEmpty(prop11)) {
                    windDegree = (int) Float.parseFloat(prop11);
                }
                WeatherDataUtil.rotateView(gradientBinding.imageView,windDegree);

                gradientBinding.textView.setText(dailyWindSpeed);
                PercentageGradientView gradientView = gradientBinding.gradientView;
                if (maxValue == 0.d) {
                    gradientView.setPercentage(0f);
                } else {
                    // The ratio divides the value returned by getFieldAsDouble by maxValue; for
                    // example, 6 with maxValue 12 gives 0.5.
                    gradientView.setPercentage((float) (CommonUtils.getFieldAsDouble(dailyForecast1,true) / maxValue));
                }
                break;
        }
    }
}
