package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.AirQualityArcView;
import com.fenvaro.weather.ui.widgets.UvLineIndexView;

/**
 * 空气质量/UV 融合界面
 */
public final class AirQualityBinding implements ViewBinding {
  /**
   * Binding for the combined air quality and UV screen. The sunrise and sunset views share this
   * root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AirQualityArcView dial;

  @NonNull
  public final ConstraintLayout layoutAirQuality;

  /**
   * leftSunset and rightSunrise share a type, and so do tvSunset and tvSunrise. Keep each icon
   * paired with its matching text.
   */
  @NonNull
  public final ImageView leftSunset;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightSunrise;

  @NonNull
  public final MyMarqueeText tvSunset;

  @NonNull
  public final MyMarqueeText tvSunrise;

  @NonNull
  public final TextView tvUvTitle;

  @NonNull
  public final TextView tvUvValue;

  @NonNull
  public final ImageView uvEqualWidgetLeft;

  @NonNull
  public final UvLineIndexView uvEqualWidgetRight;

  /**
   * The parameters group the views by type rather than by screen area. line comes last even though
   * its field sits in the middle.
   */
  public AirQualityBinding(@NonNull LinearLayout rootView, @NonNull AirQualityArcView dial,
      @NonNull ConstraintLayout layoutAirQuality, @NonNull ImageView leftSunset,
      @NonNull ImageView rightSunrise, @NonNull ImageView uvEqualWidgetLeft,
      @NonNull MyMarqueeText tvSunset, @NonNull MyMarqueeText tvSunrise, @NonNull TextView tvUvTitle,
      @NonNull TextView tvUvValue, @NonNull UvLineIndexView uvEqualWidgetRight,
      @NonNull View line) {
    this.rootView = rootView;
    this.dial = dial;
    this.layoutAirQuality = layoutAirQuality;
    this.leftSunset = leftSunset;
    this.line = line;
    this.rightSunrise = rightSunrise;
    this.tvSunset = tvSunset;
    this.tvSunrise = tvSunrise;
    this.tvUvTitle = tvUvTitle;
    this.tvUvValue = tvUvValue;
    this.uvEqualWidgetLeft = uvEqualWidgetLeft;
    this.uvEqualWidgetRight = uvEqualWidgetRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
