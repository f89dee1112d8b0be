/*
 * Holds a RelativeLayout root, two column LinearLayouts and three InfoCardView cards, all set once
 * by the constructor. getRoot returns the RelativeLayout root, not either column.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import binding.InfoCardView;

public final class CardGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * columnLeft and columnRight share the LinearLayout type and are the last two constructor
   * parameters, left before right, so exchanging them compiles without any error.
   */
  @NonNull
  public final LinearLayout columnLeft;

  @NonNull
  public final LinearLayout columnRight;

  @NonNull
  public final InfoCardView firstCard;

  @NonNull
  public final InfoCardView secondCard;

  @NonNull
  public final InfoCardView thirdCard;

  /**
   * The three InfoCardView parameters come first and have the same type, so their position alone
   * decides first, second and third.
   */
  public CardGroupBinding(@NonNull RelativeLayout rootView, @NonNull InfoCardView firstCard,
      @NonNull InfoCardView secondCard, @NonNull InfoCardView thirdCard,
      @NonNull LinearLayout columnLeft, @NonNull LinearLayout columnRight) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.columnLeft = columnLeft;
    this.columnRight = columnRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
