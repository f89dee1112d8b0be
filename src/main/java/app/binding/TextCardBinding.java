package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 单一文本卡片
 */
public final class TextCardBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout wrapping the single text view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCard;

  /**
   * Both views are required. getRoot returns rootView, not tvCard.
   */
  public TextCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCard) {
    this.rootView = rootView;
    this.tvCard = tvCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
