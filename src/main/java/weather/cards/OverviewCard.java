/*
 * Builds the overview card for the current hour: temperature, description, weather icon and four
 * metric tiles. t() uses the same length and one-day freshness test as the hourly card, A()
 * applies the title and content colours to every text view and the divider, and B() fills the
 * views only when t() passes and themeId is not 1. Metric labels come from the hourly entry, the
 * daily entry and unit settings read through DefaultSettingsHolder.defaultData. B() writes the
 * value into each tile's titleView through setMetric, so values take the title colour set in A().
 */
package weather.cards;

import com.fenvaro.weather.R;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.e0_2;

import com.fenvaro.common.component.widgets.view.LottieAnimationImageView;

import app.airquality.ActiveDialogHolder;
import binding.InfoCardView;
import binding.RadarViewHolder;
import app.city.CityInfo2;
import app.constants.Constants;
import app.weather.handlers.ActionHandler;
import app.ids.AnimRes;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastCache;
import app.weather.model.HourlyForecast;
import app.weather.ui.IOnLoadDataListener;
import app.util.WeatherUtils;
import app.weather.widget.DefaultSettingsHolder;

import java.util.ArrayList;

public final class OverviewCard extends e0_2 {
    @Override
    public int k() {
        return R.string.co_overview;
    }

    @Override
    public boolean t(ForecastCache cache) {
        // Only the hourly half of the store is checked; daily data is optional and handled inside
        // B().
        if (cache == null || cache.store == null || cache.store.first == null) return false;

        ArrayList<HourlyForecast> hourlyData = cache.getHourlyRange(-1);
        int SIZE_HOURLY_FORECAST = 48;
        if (hourlyData.size() < SIZE_HOURLY_FORECAST) return false;

        HourlyForecast validData = cache.getCurrentHourly();
        // hourly data stays valid for one day
        return validData != null && Math.abs(System.currentTimeMillis() - validData.version) < 86400000L;
    }
    
    /**
     * Titles get resIdTitle and values, text and divider get resIdContent; both are resolved
     * through Resources.getColor.
     */
    @Override
    public void A(Context context, RadarViewHolder holder, int resIdTitle, int resIdContent, IOnLoadDataListener listener) {
        Resources resources = context.getResources();
        int titleColor = resources.getColor(resIdTitle);
        int contentColor = resources.getColor(resIdContent);

        ((TextView) holder.temperatureView).setTextColor(titleColor);
        ((TextView) holder.descriptionView).setTextColor(contentColor);

                InfoCardView feelsLike = (InfoCardView) holder.feelsLike;
        feelsLike.titleView.setTextColor(titleColor);
        feelsLike.valueView.setTextColor(contentColor);

                InfoCardView precipitation = (InfoCardView) holder.precipitation;
        precipitation.titleView.setTextColor(titleColor);
        precipitation.valueView.setTextColor(contentColor);

                InfoCardView wind = (InfoCardView) holder.wind;
        wind.titleView.setTextColor(titleColor);
        wind.valueView.setTextColor(contentColor);

                InfoCardView visibility = (InfoCardView) holder.visibility;
        visibility.titleView.setTextColor(titleColor);
        visibility.valueView.setTextColor(contentColor);

                View div = (View) holder.divider;
        div.setBackgroundColor(contentColor);

                
        
    }
        
    @Override
    public void B(RadarViewHolder holder, ForecastCache cache, int themeId, IOnLoadDataListener listener) {
        
        // This card shows dataLayout and hides the content and alternate layouts that the daily
        // and hourly cards use.
        holder.dataLayout.setVisibility(View.VISIBLE);
holder.contentView.setVisibility(View.GONE);
((ConstraintLayout) holder.alternateLayout).setVisibility(View.GONE);
        
        boolean isDataValid = t(cache);

	TextView temperatureView = (TextView) holder.temperatureView,
		descriptionView = (TextView) holder.descriptionView;
                ConstraintLayout detailsLayout = (ConstraintLayout) holder.detailsLayout;

                if (isDataValid && themeId != 1) {
	    detailsLayout.setVisibility(View.VISIBLE);

	    // This entry is non-null here, because t() returned true only when getCurrentHourly() was
	    // non-null.
	    final HourlyForecast currentData = cache.getCurrentHourly();
	    temperatureView.setText(WeatherUtils.formatTemperatureWithUnit(currentData.temperature));
	    descriptionView.setText(currentData.label);

	    LottieAnimationImageView icon = (LottieAnimationImageView) holder.weatherIcon;
	    int iconCode = currentData.code;
	    // With a listener, the icon set chosen in the cached "theme_setting_icon_type" setting
	    // (default 0) is tried first. Without one, a static image resource is set instead.
	    if (listener != null) {
		int iconAnimStyle = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "theme_setting_icon_type");
		CityInfo2 cache2 = Constants.cache;
		// fall back to the default icon style when the chosen one cannot show this code
		if (!cache2.getIconSet(iconAnimStyle).loadIcon(icon, iconAnimStyle, iconCode))
		{
		    // The fallback set 0 still receives the chosen style number, not 0.
		    cache2.getIconSet(0).loadIcon(icon, iconAnimStyle, iconCode);
		}
	    } else {
		ActionHandler handler = DefaultSettingsHolder.defaultData;
		if (TextUtils.isEmpty(null)) {
		    // TextUtils.isEmpty(null) returns true, so this branch sets the image resource and the
		    // animation branch below is not reached.
		    icon.setImageResource(((e0_2) handler.target).q(iconCode));
		} else {
		    icon.setAnimationFromJson(null, null);
		    icon.playAnimation();
		}
	    }

	    // The slide-up animation is set on dataLayout on each valid bind, so its children replay
	    // it when it next lays them out.
	    Animation animation2 = AnimationUtils.loadAnimation(holder.root.getContext(), AnimRes.item_animation_from_bottom);
                        LayoutAnimationController controller2 = new LayoutAnimationController( animation2);
                        controller2.setDelay(0.1f);
                        controller2.setOrder(LayoutAnimationController.ORDER_NORMAL);
                        holder.dataLayout.setLayoutAnimation(controller2);
            
	    // Daily data is optional here: a null store.second gives "--" for the first tile instead
	    // of failing.
	    DailyForecast daily = cache.store.second == null ? null : cache.getCurrent();

	    // The label is the formatted maximum, a slash and the formatted minimum; when daily data
	    // is missing it is "--".
	    String feelsLikeLabel = (daily == null)
	            ? "--"
	            : WeatherUtils.formatTemperature(daily.maxTemperature) + "/" + WeatherUtils.formatTemperature(daily.minTemperature);
	    String precipLabel;

	    int iconId;
	    String unit;

	    int iconId2 = R.drawable.ic_data_010_feels_like_temp;
	    ActionHandler handler = DefaultSettingsHolder.defaultData;
	    // When o() returns 0 the unit is "C"; any other value gives "F".
	    unit = ((e0_2) handler.target).o() == 0 ? "C" : "F";
	            setMetric((InfoCardView) holder.feelsLike, iconId2, feelsLikeLabel, unit);

	    // The field comes back as text and is parsed as a float, then truncated toward zero, so
	    // "37.8" shows as 37. Null gives -1 and is shown as "--", and text that is not a number
	    // makes parseFloat throw.
	    String precipitation = ActiveDialogHolder.getFieldValue(currentData, 26);
	    int precipValue = -1;
	    if (precipitation != null)
	        precipValue = (int) Float.parseFloat(precipitation);

	    iconId = R.drawable.ic_data_026_rain_probability;
	    // Any negative value, including the -1 set when the field is absent, shows as "--".
	    precipLabel = precipValue < 0 ? "--" : String.valueOf(precipValue);
	            setMetric((InfoCardView) holder.precipitation, iconId, precipLabel, "%");

	    double windSpeedValue = ActiveDialogHolder.getWindSpeed(currentData);
	    iconId = R.drawable.ic_data_013_wind_speed;

	    // Speeds below 0 show "--"; other speeds pass through WeatherUtils.convertWindSpeed before
	    // display.
	    String windSpeed = windSpeedValue < 0 ? "--" : String.valueOf(WeatherUtils.convertWindSpeed(windSpeedValue));
	    int unit3 = ((e0_2) handler.target).r();
	    // r() mapping: 0 gives km/h, 1 gives miles/h, 3 gives kt, and every other value, including
	    // 2, gives m/s.
	    unit = unit3 == 0 ? "km/h" : (unit3 == 1 ? "miles/h" : (unit3 == 3 ? "kt" : "m/s"));
	            setMetric((InfoCardView) holder.wind, iconId, windSpeed, unit);

	    // Visibility is parsed as a double and stays -1 when the field is null, which later prints
	    // "--".
	    String visibilityStr = ActiveDialogHolder.getFieldValue(currentData, 22);
	    double visibility = -1;
	    if ( visibilityStr != null)
	         visibility = Double.parseDouble(visibilityStr);

	    iconId = R.drawable.ic_data_022_visibility;
	    // Only a p() value of 1 selects km; every other value selects miles.
	    unit = ((e0_2) handler.target).p() == 1 ? "km" : "miles";
	    // kilometres are converted to miles unless the distance unit is km
	    feelsLikeLabel = visibility < 0 ?"--" : String.valueOf(((e0_2) handler.target).p() == 1 ? Math.round((visibility)): Math.round((visibility) / 1.6089999675750732));
	            // Example with 10 km and a miles setting: 10 / 1.609 ≈ 6.2, rounded to 6.
	            // Math.round returns a long, so no decimal point is shown.
	            setMetric((InfoCardView) holder.visibility, iconId, feelsLikeLabel, unit);
	} else {
	    // In this branch only the text and details visibility change; the icon and metric tiles
	    // keep whatever an earlier bind wrote.
	    temperatureView.setText("--");
	    descriptionView.setText(R.string.fenvaro_loading);
	    detailsLayout.setVisibility(View.GONE);
	}
        

        
    }

	/**
	 * Puts the icon in place and writes the value into titleView and the unit into valueView.
	 */
	public static void setMetric(InfoCardView view, int iconRes, String title/*value*/, String valueString/*unit*/) {
	    view.icon.setImageResource(iconRes);
	    view.titleView.setText(title);
	    view.valueView.setText(valueString);
	}
}
