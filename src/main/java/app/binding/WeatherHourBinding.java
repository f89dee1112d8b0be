/*
 * Holds the views of one hourly weather entry and can build itself from an existing root through
 * bind. bind asks for seven views, one resource id at a time in a fixed order, and stops at the
 * first one it cannot get; when all seven are found, it passes them with the root to the
 * constructor. getRoot returns that LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

/**
 * 单条天气小时
 */
public final class WeatherHourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeatherIConImageView weatherIcon;

  @NonNull
  public final AppCompatImageView windDirection;

  @NonNull
  public final LinearLayout windLayout;

  @NonNull
  public final MyMarqueeText hourText;

  @NonNull
  public final TextView rainText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView windSpeedText;

  public WeatherHourBinding(@NonNull LinearLayout rootView,
      @NonNull WeatherIConImageView weatherIcon, @NonNull AppCompatImageView windDirection,
      @NonNull LinearLayout windLayout, @NonNull MyMarqueeText hourText,
      @NonNull TextView rainText, @NonNull TextView temperatureText,
      @NonNull TextView windSpeedText) {
    this.rootView = rootView;
    this.weatherIcon = weatherIcon;
    this.windDirection = windDirection;
    this.windLayout = windLayout;
    this.hourText = hourText;
    this.rainText = rainText;
    this.temperatureText = temperatureText;
    this.windSpeedText = windSpeedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a LinearLayout, because it is cast to one once all seven views are
   * found; any other type throws ClassCastException at that cast.
   */
  @NonNull
  public static WeatherHourBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed null check to one shared error path. id is set before
    // each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.iv_weather_icon;
      // Each lookup result is cast to its expected type. A non-null view of another type throws
      // ClassCastException at the cast instead of reaching the missing-id path.
      WeatherIConImageView weatherIcon =
          (WeatherIConImageView) kotlin.collections.y_2.f(id, rootView);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_wind_direction;
      AppCompatImageView windDirection =
          (AppCompatImageView) kotlin.collections.y_2.f(id, rootView);
      if (windDirection == null) {
        break missingId;
      }

      id = R.id.ll_wind_layout;
      LinearLayout windLayout = (LinearLayout) kotlin.collections.y_2.f(id, rootView);
      if (windLayout == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      MyMarqueeText hourText = (MyMarqueeText) kotlin.collections.y_2.f(id, rootView);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_rain_prcp;
      TextView rainText = (TextView) kotlin.collections.y_2.f(id, rootView);
      if (rainText == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView temperatureText = (TextView) kotlin.collections.y_2.f(id, rootView);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed;
      TextView windSpeedText = (TextView) kotlin.collections.y_2.f(id, rootView);
      if (windSpeedText == null) {
        break missingId;
      }

      return new WeatherHourBinding((LinearLayout) rootView, weatherIcon, windDirection,
          windLayout, hourText, rainText, temperatureText, windSpeedText);
    }
    // For example, if tv_hour yields null, id still holds R.id.tv_hour, so the message ends with
    // that id's resource name; the three views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
