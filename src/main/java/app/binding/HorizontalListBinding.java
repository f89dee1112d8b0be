package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.HRecyclerViewAtViewPager2;

/**
 * Binding for a header above a horizontal list, with left and right labels.
 */
public final class HorizontalListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyMarqueeText header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final HRecyclerViewAtViewPager2 items;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  /**
   * left and right are adjacent TextViews, so their order is not checked by the compiler. header
   * comes last in the parameter list.
   */
  public HorizontalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull HRecyclerViewAtViewPager2 items,
      @NonNull TextView left, @NonNull TextView right,
      @NonNull MyMarqueeText header) {
    this.rootView = rootView;
    this.header = header;
    this.imageView = imageView;
    this.items = items;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
