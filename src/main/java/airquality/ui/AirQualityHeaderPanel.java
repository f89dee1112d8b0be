/*
 * Drives the air-quality header card. refresh loads the city's air-quality object and, when it
 * differs by reference from the last one, either shows placeholders with the dash view's
 * self-running animation or fills the labels and icon tints from the data. animateAqi stores the
 * headline value and starts one animator: CardAnimationUpdater runs across its whole span and two
 * CountAnimator parts count the title up in phases. While the panel is not visible the start is
 * held back through animationPending until onResume.
 */
package airquality.ui;

import com.fenvaro.weather.R;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvaro.weather.WeatherApplication;

import app.animation.AnimatorHolder;
import app.ui.binding.DashboardBinding;
import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.weather_data.City;
import app.weather.handlers.ActionHandler;
import app.weather.model.CurrentWeather;
import panels.ThemedLifecyclePanel;
import app.base.resources.AppState;
import app.weather.widget.ActionDispatcher;

public final class AirQualityHeaderPanel extends ThemedLifecyclePanel {

    public final DashboardBinding binding;

    public final AnimatorHolder animator;

    public int cityIndex;
    public boolean animationPending = false;
    /**
     * Starts as a fresh Object so the first refresh always sees a change, even for null data.
     */
    public Object lastData = new Object();
    /**
     * Target of the count-up, read by both CountAnimator parts on every frame and kept for a
     * held-back start.
     */
    public double aqiValue;

    public AirQualityHeaderPanel(final DashboardBinding dataBinding) {
        this.binding = dataBinding;
        final WeatherApplication application = AppState.application;
        animator = new AnimatorHolder(1);
        // Three animations share one animator: the card update runs from 0 to 2500 ms, and the
        // count speeds up from 0 to 1666 ms then slows down from 1666 to 2500 ms.
        animator.addAnimation(new CardAnimationUpdater(this, 2), 0, 2500, new AccelerateDecelerateInterpolator());
        animator.addAnimation(new CountAnimator(this, 0), 0, 1666, new AccelerateInterpolator());
        animator.addAnimation(new CountAnimator(this, 1), 1666, 2500, new DecelerateInterpolator());
    }

    /**
     * Reloads only for this panel's city and only when bit 0x40 of the flag is set.
     */
    @Override
    public final void onStateChanged(final int cityIndex, final int stateFlag) {
        if (cityIndex == this.cityIndex && (stateFlag & 0x40) != 0)
            refresh();
    }

    /**
     * Replays a held-back count with the stored aqiValue; animateAqi sets the flag again if the
     * panel is still hidden.
     */
    @Override
    public final void onResume() {
        if (animationPending) {
            animationPending = false;
            animateAqi(aqiValue);
        }
    }

    /**
     * Ends a running animation at its final frame but leaves animationPending, so a count held
     * back earlier still plays on resume.
     */
    @Override
    public final void onPause() {
        final AnimatorHolder animator = this.animator;
        if (((ValueAnimator) animator.valueAnimator).isRunning())
            ((ValueAnimator) animator.valueAnimator).end();
    }

    @Override
    public final void onCityChanged(final int cityIndex) {
        this.cityIndex = cityIndex;
        refresh();
    }

    /**
     * temperatureText takes secondaryColor and every other label textColor; subtitleText is 30 dp
     * and the listed labels 12 dp, while titleText keeps its size.
     */
    @Override
    public final void applyTheme(final int textColor, final int secondaryColor) {
        final DashboardBinding binding = this.binding;
        binding.titleText.setTextColor(textColor);
        binding.subtitleText.setTextColor(textColor);
        binding.temperatureText.setTextColor(secondaryColor);
        binding.pressureText.setTextColor(textColor);
        binding.windText.setTextColor(textColor);
        binding.uvText.setTextColor(textColor);
        binding.lowTempText.setTextColor(textColor);
        binding.humidityText.setTextColor(textColor);
        binding.highTempText.setTextColor(textColor);
        binding.sunsetText.setTextColor(textColor);
        binding.sunriseText.setTextColor(textColor);
        binding.dateText.setTextColor(textColor);
        binding.dewPointText.setTextColor(textColor);
        binding.feelsLikeText.setTextColor(textColor);
        binding.visibilityText.setTextColor(textColor);
        binding.subtitleText.setTextSize(1, 30);
        binding.temperatureText.setTextSize(1, 12);
        binding.feelsLikeText.setTextSize(1, 12);
        binding.sunriseText.setTextSize(1, 12);
        binding.dateText.setTextSize(1, 12);
        binding.dewPointText.setTextSize(1, 12);
        binding.visibilityText.setTextSize(1, 12);
        binding.sunsetText.setTextSize(1, 12);
        binding.pressureText.setTextSize(1, 12);
        binding.windText.setTextSize(1, 12);
        binding.uvText.setTextSize(1, 12);
        binding.lowTempText.setTextSize(1, 12);
        binding.humidityText.setTextSize(1, 12);
        binding.highTempText.setTextSize(1, 12);
    }

    /**
     * Reloads this city's air-quality object; if the same object comes back, nothing is redrawn.
     */
    public final void refresh() {
        final ActionHandler entry = ActionDispatcher.loadWeatherData(cityIndex);
        final CurrentWeather data;
        if (entry == null)
            data = null;
        else
            data = ((City) entry.target).getAirQuality();
        if (lastData != data) {
            lastData = data;
            final DashboardBinding binding = this.binding;
            final ImageView iconUv = binding.iconUv, iconPressure = binding.iconPressure,
                    iconSun = binding.iconSun, iconWind = binding.iconWind, iconHumidity = binding.iconHumidity, iconWeather = binding.iconWeather;
            final TextView sunsetText = binding.sunsetText, feelsLikeText = binding.feelsLikeText,
                    dewPointText = binding.dewPointText, dateText = binding.dateText,
                    sunriseText = binding.sunriseText, visibilityText = binding.visibilityText,
                    temperatureText = binding.temperatureText, subtitleText = binding.subtitleText;
            if (null == data) {
                ((ValueAnimator) animator.valueAnimator).cancel();
                animationPending = false;
                final _DashBridgeView dashView = binding.dashView;
                dashView.setProgressColor(-14953316);
                // autoAnimate is set only once, and the view's animator is started now only if the
                // view is attached to a window.
                if (!dashView.autoAnimate) {
                    dashView.autoAnimate = true;
                    if (dashView.isAttachedToWindow())
                        dashView.animator.start();
                }
                binding.titleText.setText("--");
                subtitleText.setText(R.string.Accu_Loading);
                temperatureText.setText(R.string.Accu_AirQualityDescription);
                sunriseText.setText("--");
                sunsetText.setText("--");
                dateText.setText("--");
                dewPointText.setText("--");
                feelsLikeText.setText("--");
                visibilityText.setText("--");
                // All six icons get the same placeholder tint.
                iconUv.setColorFilter(-4408132);
                iconPressure.setColorFilter(-4408132);
                iconSun.setColorFilter(-4408132);
                iconWind.setColorFilter(-4408132);
                iconHumidity.setColorFilter(-4408132);
                iconWeather.setColorFilter(-4408132);
            } else {
                // The title is not set here; the count-up animation writes it from
                // data.temperature.
                animateAqi(data.temperature);
                subtitleText.setText(data.uvIndex);
                temperatureText.setText(data.aqi);
                // Each value is shown with formatValue, and the icon in the same position in the
                // list below is tinted with colorForTemperature of that value.
                sunriseText.setText(CurrentWeather.formatValue(data.windSpeed));
                sunsetText.setText(CurrentWeather.formatValue(data.windGust));
                dateText.setText(CurrentWeather.formatValue(data.pressure));
                dewPointText.setText(CurrentWeather.formatValue(data.dewPoint));
                feelsLikeText.setText(CurrentWeather.formatValue(data.feelsLike));
                visibilityText.setText(CurrentWeather.formatValue(data.visibility));
                iconUv.setColorFilter(CurrentWeather.colorForTemperature(data.windSpeed));
                iconPressure.setColorFilter(CurrentWeather.colorForTemperature(data.windGust));
                iconSun.setColorFilter(CurrentWeather.colorForTemperature(data.pressure));
                iconWind.setColorFilter(CurrentWeather.colorForTemperature(data.dewPoint));
                iconHumidity.setColorFilter(CurrentWeather.colorForTemperature(data.feelsLike));
                iconWeather.setColorFilter(CurrentWeather.colorForTemperature(data.visibility));
            }
        }
    }

    /**
     * Stores the value so a held-back start or the CountAnimator parts can read it, then starts
     * the animator now or marks it pending.
     */
    public final void animateAqi(final double aqi) {
        aqiValue = aqi;
        if (visible) {
            animationPending = false;
            ((ValueAnimator) animator.valueAnimator).start();
        } else
            animationPending = true;
    }
}
