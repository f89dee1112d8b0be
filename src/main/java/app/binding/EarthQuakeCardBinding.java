package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.earth.CpEarthQuakeCardLayout;

/**
 * Card binding whose closeIcon sits alongside cardLayout inside the CardView root.
 */
public final class EarthQuakeCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CpEarthQuakeCardLayout cardLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * All three references must be non-null. No view lookup happens here.
   */
  public EarthQuakeCardBinding(@NonNull CardView rootView,
      @NonNull CpEarthQuakeCardLayout cardLayout, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
