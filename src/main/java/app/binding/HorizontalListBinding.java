/*
 * Holds a horizontal list card: a ConstraintLayout root, an image, a marquee, two TextViews and an
 * HRecyclerViewAtViewPager2 list. The constructor only stores the references, and getRoot returns
 * the ConstraintLayout so the card can be added to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.HRecyclerViewAtViewPager2;

public final class HorizontalListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyMarqueeText marqueeText;

  @NonNull
  public final ImageView imageView;

  /**
   * listView has the type HRecyclerViewAtViewPager2 rather than plain RecyclerView, so callers
   * reach that subclass's own members without a cast.
   */
  @NonNull
  public final HRecyclerViewAtViewPager2 listView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * textFirst and textSecond are adjacent TextViews, so their order is not checked by the
   * compiler. The header, marqueeText, comes last in the parameter list.
   */
  public HorizontalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull HRecyclerViewAtViewPager2 listView,
      @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull MyMarqueeText marqueeText) {
    this.rootView = rootView;
    this.marqueeText = marqueeText;
    this.imageView = imageView;
    this.listView = listView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
