/*
 * Wraps a ConstraintLayout root around a single AppCompatTextView and keeps both in final fields,
 * so the pair stays fixed after construction.
 */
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
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Both views are required. getRoot returns root, not textView.
   */
  public TextCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
