/*
 * Holds references to a dashboard layout's views: a root ConstraintLayout, one _DashBridgeView,
 * six AppCompatImageView icons and fifteen AppCompatTextView labels, plus an int variant. Nothing
 * here inflates or finds views. The constructor only stores what it receives, and getRoot uses
 * variant to decide whether the root is checked as a _HelperRootView before it is returned.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import androidx.viewbinding.ViewBinding;

public final class DashboardBinding implements ViewBinding {
    /**
     * Set once in the constructor and read only by getRoot. There, 0 takes the checked branch and
     * every other value, including negatives, takes the default.
     */
    public final int variant;

    @androidx.annotation.NonNull
    public final AppCompatTextView dateText;

    /**
     * The only custom view in this binding; the constructor takes it right after the root, before
     * the icons.
     */
    @androidx.annotation.NonNull
    public final _DashBridgeView dashView;

    @androidx.annotation.NonNull
    public final AppCompatTextView dewPointText;

    @androidx.annotation.NonNull
    public final AppCompatTextView feelsLikeText;

    /**
     * First of six icon fields, which the constructor receives in this same order: humidity,
     * pressure, sun, UV, weather, wind.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView iconHumidity;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconPressure;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconSun;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconUv;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconWeather;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconWind;

    @androidx.annotation.NonNull
    public final AppCompatTextView highTempText;

    @androidx.annotation.NonNull
    public final AppCompatTextView humidityText;

    @androidx.annotation.NonNull
    public final AppCompatTextView lowTempText;

    @androidx.annotation.NonNull
    public final AppCompatTextView pressureText;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView subtitleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView sunriseText;

    @androidx.annotation.NonNull
    public final AppCompatTextView sunsetText;

    @androidx.annotation.NonNull
    public final AppCompatTextView temperatureText;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView uvText;

    @androidx.annotation.NonNull
    public final AppCompatTextView visibilityText;

    @androidx.annotation.NonNull
    public final AppCompatTextView windText;

    /**
     * After the icons come the fifteen text views, in alphabetical order from dateText to
     * windText, and variant comes last. Many parameters share a type, so swapping two texts or two
     * icons compiles and silently binds the wrong view.
     */
    public DashboardBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull _DashBridgeView dashView,
            @androidx.annotation.NonNull AppCompatImageView iconHumidity,
            @androidx.annotation.NonNull AppCompatImageView iconPressure,
            @androidx.annotation.NonNull AppCompatImageView iconSun,
            @androidx.annotation.NonNull AppCompatImageView iconUv,
            @androidx.annotation.NonNull AppCompatImageView iconWeather,
            @androidx.annotation.NonNull AppCompatImageView iconWind,
            @androidx.annotation.NonNull AppCompatTextView dateText,
            @androidx.annotation.NonNull AppCompatTextView dewPointText,
            @androidx.annotation.NonNull AppCompatTextView feelsLikeText,
            @androidx.annotation.NonNull AppCompatTextView highTempText,
            @androidx.annotation.NonNull AppCompatTextView humidityText,
            @androidx.annotation.NonNull AppCompatTextView lowTempText,
            @androidx.annotation.NonNull AppCompatTextView pressureText,
            @androidx.annotation.NonNull AppCompatTextView subtitleText,
            @androidx.annotation.NonNull AppCompatTextView sunriseText,
            @androidx.annotation.NonNull AppCompatTextView sunsetText,
            @androidx.annotation.NonNull AppCompatTextView temperatureText,
            @androidx.annotation.NonNull AppCompatTextView titleText,
            @androidx.annotation.NonNull AppCompatTextView uvText,
            @androidx.annotation.NonNull AppCompatTextView visibilityText,
            @androidx.annotation.NonNull AppCompatTextView windText,
            int variant) {
        // Plain assignments only. The NonNull annotations are not enforced at runtime, so a null
        // argument is stored as is.
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.dashView = dashView;
        this.dewPointText = dewPointText;
        this.feelsLikeText = feelsLikeText;
        this.iconHumidity = iconHumidity;
        this.iconPressure = iconPressure;
        this.iconSun = iconSun;
        this.iconUv = iconUv;
        this.iconWeather = iconWeather;
        this.iconWind = iconWind;
        this.highTempText = highTempText;
        this.humidityText = humidityText;
        this.lowTempText = lowTempText;
        this.pressureText = pressureText;
        this.subtitleText = subtitleText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.temperatureText = temperatureText;
        this.titleText = titleText;
        this.uvText = uvText;
        this.visibilityText = visibilityText;
        this.windText = windText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        switch (variant) {
            // The cast returns the same object, so both branches yield rootLayout. For variant 0
            // it adds a runtime check that throws ClassCastException if the stored root is not a
            // _HelperRootView.
            case 0:
                // variant 0 is inflated with a _HelperRootView as its root
                return (_HelperRootView) rootLayout;
            default:
                return rootLayout;
        }
    }
}
