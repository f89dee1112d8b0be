/*
 * Holds a card with a RecyclerView, two TextViews, a RelativeLayout container and a dataPanel
 * object under a ConstraintLayout root returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final androidx.work.impl.model.i_2 dataPanel;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * loadingLayout goes to dataPanel, rLayoutRight to relativeContainer, tips to titleText and
   * tvRate to subtitleText. rLayoutRight comes before loadingLayout here, although the fields
   * declare dataPanel first.
   */
  public RecyclerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rLayoutRight, @NonNull androidx.work.impl.model.i_2 loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tips, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.dataPanel = loadingLayout;
    this.relativeContainer = rLayoutRight;
    this.recyclerView = recyclerView;
    this.titleText = tips;
    this.subtitleText = tvRate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
