/*
 * Holds three WheelViews, confirm and cancel buttons, an image, a label TextView and a
 * LinearLayout under a RelativeLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.view.WheelView;

public final class WheelPickerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView wheelFirst;

  @NonNull
  public final WheelView wheelSecond;

  @NonNull
  public final WheelView wheelThird;

  /**
   * The arguments interleave types: wheelView1, btnConfirm, cancelBtn, wheelView2, imageView,
   * linearLayout, wheelView3 and tvWheelLabel fill wheelFirst, confirmButton, cancelButton,
   * wheelSecond, imageView, linearLayout, wheelThird and titleText in that order. The two Button
   * parameters are adjacent and share a type, so confirm must stay before cancel.
   */
  public WheelPickerBinding(@NonNull RelativeLayout rootView, @NonNull WheelView wheelView1,
      @NonNull Button btnConfirm, @NonNull Button cancelBtn, @NonNull WheelView wheelView2,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull WheelView wheelView3, @NonNull TextView tvWheelLabel) {
    this.rootView = rootView;
    this.wheelFirst = wheelView1;
    this.confirmButton = btnConfirm;
    this.cancelButton = cancelBtn;
    this.wheelSecond = wheelView2;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.wheelThird = wheelView3;
    this.titleText = tvWheelLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
