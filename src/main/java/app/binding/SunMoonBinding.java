package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.ui.widgets.sunmoon.SunRiseLayout;

/**
 * 日出日落信息界面
 */
public final class SunMoonBinding implements ViewBinding {
  /**
   * Binding for the sunrise and sunset screen with two checkboxes.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final LinearLayout llSunSrice;

  @NonNull
  public final LinearLayout llSunrhythm;

  @NonNull
  public final SunRiseLayout sunRiseTimeView;

  @NonNull
  public final TextView tvSrValue;

  @NonNull
  public final TextView tvSsValue;

  /**
   * checkBox and checkBox2, and likewise tvSrValue and tvSsValue, share types, so only their
   * position tells them apart.
   */
  public SunMoonBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull CheckBox checkBox2, @NonNull LinearLayout llSunSrice,
      @NonNull LinearLayout llSunrhythm, @NonNull SunRiseLayout sunRiseTimeView,
      @NonNull TextView tvSrValue, @NonNull TextView tvSsValue) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.llSunSrice = llSunSrice;
    this.llSunrhythm = llSunrhythm;
    this.sunRiseTimeView = sunRiseTimeView;
    this.tvSrValue = tvSrValue;
    this.tvSsValue = tvSsValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
