/*
 * Holds a scrolling page made of a MyNestScrollView, a RecyclerView, a LinearLayout and a title
 * view with its TextView, plus the dataPanel, toolbarView and headerPanel objects, all stored once
 * by the constructor.
 */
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
 * dataPanel, toolbarView and headerPanel have non-View types. Only the root is returned by
 * getRoot.
 */
public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final androidx.work.impl.model.w_2 dataPanel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyNestScrollView scrollView;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final LocalCommonNormalTitleView toolbar;

  @NonNull
  public final e4 toolbarView;

  @NonNull
  public final CityInfo2 headerPanel;

  /**
   * Parameter names do not match the fields they fill: contentLayout goes to dataPanel while
   * linearLayout goes to contentLayout, toolbar goes to toolbarView while titleView goes to the
   * field named toolbar, topWidgetLayout goes to headerPanel and textView goes to tvToolbarTitle.
   * Reading a field by its parameter's name gets a different object.
   */
  public ScrollContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull androidx.work.impl.model.w_2 contentLayout,
      @NonNull e4 toolbar, @NonNull CityInfo2 topWidgetLayout,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull MyNestScrollView scrollView, @NonNull LocalCommonNormalTitleView titleView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.dataPanel = contentLayout;
    this.toolbarView = toolbar;
    this.headerPanel = topWidgetLayout;
    this.contentLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = titleView;
    this.tvToolbarTitle = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
