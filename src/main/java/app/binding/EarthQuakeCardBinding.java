/*
 * Stores a CardView root with an earthquake card layout and an icon image view; getRoot returns
 * the CardView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.earth.CpEarthQuakeCardLayout;

/**
 * Card binding whose icon sits alongside earthQuakeCard inside the CardView root.
 */
public final class EarthQuakeCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CpEarthQuakeCardLayout earthQuakeCard;

  @NonNull
  public final ImageView icon;

  /**
   * Arguments arrive in field order, card before icon, and are stored without any check.
   */
  public EarthQuakeCardBinding(@NonNull CardView rootView,
      @NonNull CpEarthQuakeCardLayout earthQuakeCard, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.earthQuakeCard = earthQuakeCard;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
