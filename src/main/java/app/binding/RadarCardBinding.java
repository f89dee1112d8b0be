package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.radarview.CpBaseRadarCardFacade;

/**
 * Card binding with a close icon and radarView, both held inside the CardView root.
 */
public final class RadarCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CpBaseRadarCardFacade radarView;

  /**
   * The argument order matches the field order. Every argument must be non-null.
   */
  public RadarCardBinding(@NonNull CardView rootView, @NonNull ImageView closeIcon,
      @NonNull CpBaseRadarCardFacade radarView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.radarView = radarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
