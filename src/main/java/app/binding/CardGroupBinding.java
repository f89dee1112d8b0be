package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import card.InfoCardView;

/**
 * Binding for three stacked InfoCardViews split across left and right columns.
 */
public final class CardGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout columnLeft;

  @NonNull
  public final LinearLayout columnRight;

  @NonNull
  public final InfoCardView topCard;

  @NonNull
  public final InfoCardView centerCard;

  @NonNull
  public final InfoCardView bottomCard;

  /**
   * The three InfoCardView parameters come first and have the same type, so their position alone
   * decides top, center and bottom.
   */
  public CardGroupBinding(@NonNull RelativeLayout rootView, @NonNull InfoCardView topCard,
      @NonNull InfoCardView centerCard, @NonNull InfoCardView bottomCard,
      @NonNull LinearLayout columnLeft, @NonNull LinearLayout columnRight) {
    this.rootView = rootView;
    this.topCard = topCard;
    this.centerCard = centerCard;
    this.bottomCard = bottomCard;
    this.columnLeft = columnLeft;
    this.columnRight = columnRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
