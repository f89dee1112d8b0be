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
  /**
   * Root of the row; getRoot returns it, and bind requires the inflated root to be this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeatherIConImageView ivWeatherIcon;

  @NonNull
  public final AppCompatImageView ivWindDirection;

  @NonNull
  public final LinearLayout llWindLayout;

  @NonNull
  public final MyMarqueeText tvHour;

  @NonNull
  public final TextView tvRainPrcp;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWindSpeed;

  /**
   * Several parameters share a type (three TextViews, two LinearLayouts), so a swapped argument
   * compiles but wires the wrong view.
   */
  public WeatherHourBinding(@NonNull LinearLayout rootView,
      @NonNull WeatherIConImageView ivWeatherIcon, @NonNull AppCompatImageView ivWindDirection,
      @NonNull LinearLayout llWindLayout, @NonNull MyMarqueeText tvHour,
      @NonNull TextView tvRainPrcp, @NonNull TextView tvTemperature,
      @NonNull TextView tvWindSpeed) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.ivWindDirection = ivWindDirection;
    this.llWindLayout = llWindLayout;
    this.tvHour = tvHour;
    this.tvRainPrcp = tvRainPrcp;
    this.tvTemperature = tvTemperature;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHourBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after a break it still names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_weather_icon;
      // A null result means this view is absent from the tree. It is never treated as optional.
      WeatherIConImageView ivWeatherIcon =
          (WeatherIConImageView) kotlin.collections.y_2.f(id, rootView);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_wind_direction;
      AppCompatImageView ivWindDirection =
          (AppCompatImageView) kotlin.collections.y_2.f(id, rootView);
      if (ivWindDirection == null) {
        break missingId;
      }

      id = R.id.ll_wind_layout;
      LinearLayout llWindLayout = (LinearLayout) kotlin.collections.y_2.f(id, rootView);
      if (llWindLayout == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      MyMarqueeText tvHour = (MyMarqueeText) kotlin.collections.y_2.f(id, rootView);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_rain_prcp;
      TextView tvRainPrcp = (TextView) kotlin.collections.y_2.f(id, rootView);
      if (tvRainPrcp == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = (TextView) kotlin.collections.y_2.f(id, rootView);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed;
      TextView tvWindSpeed = (TextView) kotlin.collections.y_2.f(id, rootView);
      if (tvWindSpeed == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all child
      // views were present.
      return new WeatherHourBinding((LinearLayout) rootView, ivWeatherIcon, ivWindDirection,
          llWindLayout, tvHour, tvRainPrcp, tvTemperature, tvWindSpeed);
    }
    // This line is reached only by a break. It turns the failing numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
