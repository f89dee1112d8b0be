/*
 * Builds an air quality card inside a parent view, binds its child views, and fills them from the
 * air quality record of the city held in cityId. setCity and update call refreshData, which moves
 * data into the views. When the record is new and not null, refreshData passes its value to
 * showAqi. showAqi stores the value in aqi and then either starts the shared animator or leaves it
 * waiting in pendingAnimation until onResume. While the animator runs, CardAnimationUpdater and
 * AqiTextUpdater read aqi and views back from this helper on each frame, and onPause ends any
 * animation still running.
 */
package airquality.ui;

import com.fenvaro.weather.R;

import android.animation.ValueAnimator;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.weather_data.City;

import kotlin.collections.y_2;

import app.animation.AnimatorHolder;
import app.ui.binding.DashboardBinding;
import app.weather.handlers.ActionHandler;
import view.RootLayoutHelper;
import app.weather.model.CurrentWeather;
import app.base.resources.AppState;
import app.base.resources.LayoutIds;

/**
 * Its animator's updaters hold this instance and read its aqi and views fields, so both must be
 * set before the animator first starts.
 */
public final class AirQualityCardHelper extends RootLayoutHelper {
    public static final int DEFAULT_FLAGS = 0;
    public final AnimatorHolder animator;
    /**
     * City whose data the card shows; update ignores events for any other id, and setCity changes
     * it before reloading.
     */
    public int cityId;
    /**
     * Last value passed to showAqi; the animation updaters read it on every frame, so it is
     * written before the animator starts.
     */
    public double aqi;
    /**
     * Starts as a fresh Object, so the identity check in refreshData differs from any loaded
     * record, even null, and the first refresh always renders either the placeholders or the data.
     */
    public Object currentData = new Object();
    /**
     * Set when showAqi runs while the card is not visible; onResume then replays showAqi with the
     * stored aqi.
     */
    public boolean pendingAnimation = false;
    public final DashboardBinding views;

    @Override
    public final void update(int i, int i2, boolean z) {
        // Reacts only to events for this card's city that have bit 64 of the flags set: flags 65
        // trigger a reload, flags 63 do not, and the boolean is ignored.
        if (i == this.cityId && (i2 & 64) != 0) {
            refreshData();
        }
    }

    @Override
    public final void onResume() {
        if (this.pendingAnimation) {
            // Cleared before the call because showAqi sets it again if the card is still not
            // visible.
            this.pendingAnimation = false;
            showAqi(this.aqi);
        }
    }

    @Override
    public final void onPause() {
        AnimatorHolder a = this.animator;
        // end() moves a running ValueAnimator to its end value instead of leaving it partway,
        // unlike the cancel() used in refreshData when data disappears.
        if (((ValueAnimator) a.valueAnimator).isRunning()) {
            ((ValueAnimator) a.valueAnimator).end();
        }
    }

    public AirQualityCardHelper(ViewGroup viewGroup) {
        // Inflated with attachToRoot false and then added by hand, so view is the card's own root
        // and not the parent; the _HelperRootView cast below relies on that.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds._base_view_air_quality_card, viewGroup, false);
        viewGroup.addView(view);

        // Every required child is looked up in turn; the first one missing ends in the exception below
        int id = R.id.base_air_quality_Barrier;
        // id is reassigned before every lookup, so when a null result breaks out of this block,
        // the exception message names exactly the resource that was absent.
        missingId:
        {
            if ((Barrier) y_2.f(id, view) == null) {
                break missingId;
            }
            id = R.id.base_air_quality_DashBridgeView;
            _DashBridgeView dashView = (_DashBridgeView) y_2.f(id, view);
            if (dashView == null) {
                break missingId;
            }
            id = R.id.base_air_quality_iv_color_co;
            AppCompatImageView colorCo = (AppCompatImageView) y_2.f(id, view);
            if (colorCo == null) {
                break missingId;
            }
            id = R.id.base_air_quality_iv_color_no2;
            AppCompatImageView colorNo2 = (AppCompatImageView) y_2.f(id, view);
            if (colorNo2 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_iv_color_o3;
            AppCompatImageView colorO3 = (AppCompatImageView) y_2.f(id, view);
            if (colorO3 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_iv_color_pm10;
            AppCompatImageView colorPm10 = (AppCompatImageView) y_2.f(id, view);
            if (colorPm10 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_iv_color_pm25;
            AppCompatImageView colorPm25 = (AppCompatImageView) y_2.f(id, view);
            if (colorPm25 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_iv_color_so2;
            AppCompatImageView colorSo2 = (AppCompatImageView) y_2.f(id, view);
            if (colorSo2 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_aqi;
            AppCompatTextView aqiText = (AppCompatTextView) y_2.f(id, view);
            if (aqiText == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_category;
            AppCompatTextView categoryText = (AppCompatTextView) y_2.f(id, view);
            if (categoryText == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_des;
            AppCompatTextView descriptionText = (AppCompatTextView) y_2.f(id, view);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_key_co;
            AppCompatTextView keyCo = (AppCompatTextView) y_2.f(id, view);
            if (keyCo == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_key_no2;
            AppCompatTextView keyNo2 = (AppCompatTextView) y_2.f(id, view);
            if (keyNo2 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_key_o3;
            AppCompatTextView keyO3 = (AppCompatTextView) y_2.f(id, view);
            if (keyO3 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_key_pm10;
            AppCompatTextView keyPm10 = (AppCompatTextView) y_2.f(id, view);
            if (keyPm10 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_key_pm25;
            AppCompatTextView keyPm25 = (AppCompatTextView) y_2.f(id, view);
            if (keyPm25 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_key_so2;
            AppCompatTextView keySo2 = (AppCompatTextView) y_2.f(id, view);
            if (keySo2 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_value_co;
            AppCompatTextView valueCo = (AppCompatTextView) y_2.f(id, view);
            if (valueCo == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_value_no2;
            AppCompatTextView valueNo2 = (AppCompatTextView) y_2.f(id, view);
            if (valueNo2 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_value_o3;
            AppCompatTextView valueO3 = (AppCompatTextView) y_2.f(id, view);
            if (valueO3 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_value_pm10;
            AppCompatTextView valuePm10 = (AppCompatTextView) y_2.f(id, view);
            if (valuePm10 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_value_pm25;
            AppCompatTextView valuePm25 = (AppCompatTextView) y_2.f(id, view);
            if (valuePm25 == null) {
                break missingId;
            }
            id = R.id.base_air_quality_tv_value_so2;
            AppCompatTextView valueSo2 = (AppCompatTextView) y_2.f(id, view);
            if (valueSo2 == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the layout root must be a
            // _HelperRootView or this cast throws ClassCastException.
            _HelperRootView rootLayout = (_HelperRootView) view;
            this.views = new DashboardBinding(rootLayout, dashView, colorO3, colorPm10, colorSo2, colorPm25,
                    colorCo, colorNo2, valueSo2, valueNo2, valueO3, keyCo, keyO3, keySo2,
                    keyPm10, categoryText, valuePm10, valuePm25, descriptionText, aqiText, keyPm25, valueCo, keyNo2, 0);
            setRootView(rootLayout);
            dashView.setBridgeStrokeWidth(6.0f);
            WeatherApplication application = AppState.application;
            AnimatorHolder animator;
            // The three updaters get the ranges 0 to 2500, 0 to 1666 and 1666 to 2500. The two
            // AqiTextUpdater kinds meet at 1666: kind 0 shows aqi - 8 at progress 1, and kind 1
            // shows the same number at progress 0, so the count does not jump at the handoff.
            animator = new AnimatorHolder(1);
            animator.addAnimation(new CardAnimationUpdater(this, 0), 0, 2500, new AccelerateDecelerateInterpolator());
            animator.addAnimation(new AqiTextUpdater(this, 0), 0, 1666, new AccelerateInterpolator());
            animator.addAnimation(new AqiTextUpdater(this, 1), 1666, 2500, new DecelerateInterpolator());
            this.animator = animator;
            return;
        }
        // Reached only through a break above; getResourceName turns the failing id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The id is stored first because refreshData reads cityId to choose which data to load.
     */
    @Override
    public final void setCity(int i) {
        this.cityId = i;
        refreshData();
    }

    /**
     * i colours every text view except temperatureText, which takes i2; each call also resets
     * subtitleText's height and the text sizes to the same fixed values.
     */
    @Override
    public final void setColors(int i, int i2) {
        DashboardBinding binding = this.views;
        binding.titleText.setTextColor(i);
        binding.subtitleText.setTextColor(i);
        binding.temperatureText.setTextColor(i2);
        binding.pressureText.setTextColor(i);
        binding.windText.setTextColor(i);
        binding.uvText.setTextColor(i);
        binding.lowTempText.setTextColor(i);
        binding.humidityText.setTextColor(i);
        binding.highTempText.setTextColor(i);
        binding.sunsetText.setTextColor(i);
        binding.sunriseText.setTextColor(i);
        binding.dateText.setTextColor(i);
        binding.dewPointText.setTextColor(i);
        binding.feelsLikeText.setTextColor(i);
        binding.visibilityText.setTextColor(i);
        AppCompatTextView appCompatTextView = binding.subtitleText;
        // Unit 1 is dip, so 40 is scaled by display density and the cast truncates: at density 2.0
        // the height becomes 80 px, at 1.5 it becomes 60.
        appCompatTextView.getLayoutParams().height = (int) TypedValue.applyDimension(1, 40.0f, ((_HelperRootView) binding.rootLayout).getResources().getDisplayMetrics());
        // Passing the same params back is what makes the view request a new layout; changing the
        // height field alone does not.
        appCompatTextView.setLayoutParams(appCompatTextView.getLayoutParams());
        // Sizes in dip follow screen density but not the user's font scale.
        binding.temperatureText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.sunsetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.sunriseText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.dewPointText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.feelsLikeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.visibilityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.pressureText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.windText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.uvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.lowTempText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.humidityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        binding.highTempText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
    }

    /**
     * Loads the city's handler and takes its air quality record, treating a null handler as
     * missing data. The views are re-rendered only when the record is a different object from the
     * last one shown. Either way, the method ends with the request-state check for 64.
     */
    public final void refreshData() {
        ActionHandler actionHandler = AppState.settings.loadWeatherData(this.cityId);
        CurrentWeather h = actionHandler == null ? null : ((City) actionHandler.target).getAirQuality();
        // Identity, not equals: a new record with equal values still re-renders, while the same
        // object returned again skips all view work.
        if (this.currentData != h) {
            int i;
            this.currentData = h;
            DashboardBinding binding = this.views;
            if (h == null) {
                Log.d("c", "_AirQualityCardHelper.setNewDataNull: cityId=" + this.cityId);
                ((ValueAnimator) this.animator.valueAnimator).cancel();
                // Cancel leaves the animator where it stopped, and clearing the flag keeps
                // onResume from replaying an aqi that no longer matches the card.
                this.pendingAnimation = false;
                // Same constant the gauge colour blend in CardAnimationUpdater starts from, so the
                // empty gauge matches an animation at progress 0.
                binding.dashView.setProgressColor(-14953316);
                _DashBridgeView dashView = binding.dashView;
                // Auto animation is switched on only once; its animator starts here only if the
                // view is already attached, otherwise it is not started by this code.
                if (!dashView.autoAnimate) {
                    dashView.autoAnimate = true;
                    if (dashView.isAttachedToWindow()) {
                        dashView.animator.start();
                    }
                }
                // Placeholders: dashes for the main number and the six readings, string resources
                // for the two labels.
                binding.titleText.setText("--");
                int Loading = R.string.Accu_Loading;
                binding.subtitleText.setText(Loading);
                int Description = R.string.Accu_AirQualityDescription;
                binding.temperatureText.setText(Description);
                binding.sunsetText.setText("--");
                binding.sunriseText.setText("--");
                binding.dateText.setText("--");
                binding.dewPointText.setText("--");
                binding.feelsLikeText.setText("--");
                binding.visibilityText.setText("--");
                // All six icons share one tint while no record is loaded.
                i = -4408132;
                binding.iconUv.setColorFilter(i);
                binding.iconPressure.setColorFilter(i);
                binding.iconSun.setColorFilter(i);
                binding.iconWind.setColorFilter(i);
                binding.iconHumidity.setColorFilter(i);
                binding.iconWeather.setColorFilter(i);
            } else {
                i = this.cityId;
                double d = h.temperature;
                Log.d("c", "_AirQualityCardHelper.setNewDataNull: cityId=" + i + ",airQualityData=" + d);
                // The number animated on the gauge comes from the record's temperature field;
                // showAqi stores it in aqi for the updaters.
                showAqi(d);
                binding.subtitleText.setText(h.uvIndex);
                binding.temperatureText.setText(h.aqi);
                double d2 = h.windSpeed;
                // Each of the six readings is passed through CurrentWeather.formatValue before
                // display.
                String formatValue = CurrentWeather.formatValue(d2);
                binding.sunsetText.setText(formatValue);
                double d3 = h.windGust;
                formatValue = CurrentWeather.formatValue(d3);
                binding.sunriseText.setText(formatValue);
                double d4 = h.pressure;
                formatValue = CurrentWeather.formatValue(d4);
                binding.dateText.setText(formatValue);
                double d5 = h.dewPoint;
                formatValue = CurrentWeather.formatValue(d5);
                binding.dewPointText.setText(formatValue);
                double d6 = h.feelsLike;
                formatValue = CurrentWeather.formatValue(d6);
                binding.feelsLikeText.setText(formatValue);
                double d7 = h.visibility;
                formatValue = CurrentWeather.formatValue(d7);
                binding.visibilityText.setText(formatValue);
                // Each icon is tinted from the same value as the reading set in the same position
                // above, d2 through d7 in order, so a reading and its icon always agree.
                i = CurrentWeather.colorForTemperature(d2);
                binding.iconUv.setColorFilter(i);
                i = CurrentWeather.colorForTemperature(d3);
                binding.iconPressure.setColorFilter(i);
                i = CurrentWeather.colorForTemperature(d4);
                binding.iconSun.setColorFilter(i);
                i = CurrentWeather.colorForTemperature(d5);
                binding.iconWind.setColorFilter(i);
                i = CurrentWeather.colorForTemperature(d6);
                binding.iconHumidity.setColorFilter(i);
                i = CurrentWeather.colorForTemperature(d7);
                binding.iconWeather.setColorFilter(i);
            }
        }
        // Runs even when the record was unchanged or null, so the refresh request is checked on
        // every call; a null handler skips it.
        if (actionHandler != null && ((City) actionHandler.target).getRequestState(new int[]{64}) != 0) {
            actionHandler.refreshRange(64);
        }
    }

    /**
     * Stores the value first, then starts the animator if the card is visible; otherwise it defers
     * the start to onResume.
     */
    public final void showAqi(double d) {
        this.aqi = d;
        // visible comes from RootLayoutHelper; while it is false, only pendingAnimation is set and
        // the animator stays idle.
        if (visible) {
            this.pendingAnimation = false;
            ((ValueAnimator) this.animator.valueAnimator).start();
            return;
        }
        this.pendingAnimation = true;
    }
}
