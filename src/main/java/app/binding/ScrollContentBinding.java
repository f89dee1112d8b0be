package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;

import app.city.CityInfo2;

/**
 * toolbar, contentLayout and topWidgetLayout have non-View types. Only the root is returned by
 * getRoot.
 */
public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final androidx.work.impl.model.w_2 contentLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyNestScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LocalCommonNormalTitleView titleView;

  @NonNull
  public final e4 toolbar;

  @NonNull
  public final CityInfo2 topWidgetLayout;

  /**
   * contentLayout and toolbar come before the ordinary views. Every argument must be non-null.
   */
  public ScrollContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull androidx.work.impl.model.w_2 contentLayout,
      @NonNull e4 toolbar, @NonNull CityInfo2 topWidgetLayout,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull MyNestScrollView scrollView, @NonNull LocalCommonNormalTitleView titleView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.topWidgetLayout = topWidgetLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
