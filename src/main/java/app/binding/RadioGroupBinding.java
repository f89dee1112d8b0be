/*
 * Holds a RadioGroup, a TextView, an AppCompatTextView and a LinearLayout under a RelativeLayout
 * root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Parameter names differ from the fields: ensureLocation becomes contentLayout, title becomes
   * textView and tvCurLocation becomes titleView, so titleView does not receive the parameter
   * named title.
   */
  public RadioGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ensureLocation, @NonNull RadioGroup radioGroup,
      @NonNull TextView title, @NonNull AppCompatTextView tvCurLocation) {
    this.rootView = rootView;
    this.contentLayout = ensureLocation;
    this.radioGroup = radioGroup;
    this.textView = title;
    this.titleView = tvCurLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
