/*
 * Stores a CardView root, an icon and a radar card facade, and returns the CardView from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.radarview.CpBaseRadarCardFacade;

/**
 * Card binding with a close icon and radarCard, both held inside the CardView root.
 */
public final class RadarCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CpBaseRadarCardFacade radarCard;

  /**
   * Arguments follow field order, icon then radarCard, and each is kept for the object's lifetime
   * because the fields are final.
   */
  public RadarCardBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull CpBaseRadarCardFacade radarCard) {
    this.rootView = rootView;
    this.icon = icon;
    this.radarCard = radarCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
