/*
 * Pairs a ConstraintLayout root with a single add button; the constructor stores both, and getRoot
 * returns the root, so the button is reached only through btnAdd.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  public ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
