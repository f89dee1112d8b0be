/*
 * Holds a SunRiseLayout with two check boxes, two linear layouts and two value text views under a
 * ConstraintLayout root returned by getRoot.
 */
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
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final SunRiseLayout sunRiseView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * The numbered fields come from differently named parameters: checkBox and checkBox2 fill
   * checkBoxFirst and checkBoxSecond, llSunSrice and llSunrhythm fill layoutFirst and
   * layoutSecond, tvSrValue and tvSsValue fill textFirst and textSecond, and sunRiseTimeView fills
   * sunRiseView.
   */
  public SunMoonBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull CheckBox checkBox2, @NonNull LinearLayout llSunSrice,
      @NonNull LinearLayout llSunrhythm, @NonNull SunRiseLayout sunRiseTimeView,
      @NonNull TextView tvSrValue, @NonNull TextView tvSsValue) {
    this.rootView = rootView;
    this.checkBoxFirst = checkBox;
    this.checkBoxSecond = checkBox2;
    this.layoutFirst = llSunSrice;
    this.layoutSecond = llSunrhythm;
    this.sunRiseView = sunRiseTimeView;
    this.textFirst = tvSrValue;
    this.textSecond = tvSsValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
