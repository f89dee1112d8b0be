package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.BaseLineTextView;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

/**
 * Binding for the detail page. Many fields are plain TextViews, so the names alone tell them
 * apart.
 */
public final class DetailPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseLineTextView feelLike;

  @NonNull
  public final MyMarqueeText header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvSr;

  @NonNull
  public final TextView tvSs;

  @NonNull
  public final TextView tvTodayTips;

  @NonNull
  public final TextView tvWeatherText;

  @NonNull
  public final LocalCommonNormalTitleView tvlTitle;

  /**
   * weatherIcon is a TextView, not an image view.
   */
  @NonNull
  public final TextView weatherIcon;

  @NonNull
  public final TextView weatherValue;

  @NonNull
  public final TextView weatherValue2;

  /**
   * The parameter order differs from the field order. Seven TextView parameters are spread through
   * the list, and tvSr and tvSs are adjacent, so swapping sunrise and sunset still compiles. Check
   * positions at every call site.
   */
  public DetailPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull LocalCommonNormalTitleView tvlTitle, @NonNull TextView tvBottomTips,
      @NonNull TextView tvSr, @NonNull TextView tvSs, @NonNull BaseLineTextView feelLike,
      @NonNull TextView tvTodayTips, @NonNull TextView tvWeatherText,
      @NonNull TextView weatherIcon, @NonNull MyMarqueeText header,
      @NonNull TextView weatherValue, @NonNull TextView weatherValue2) {
    this.rootView = rootView;
    this.feelLike = feelLike;
    this.header = header;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvBottomTips = tvBottomTips;
    this.tvSr = tvSr;
    this.tvSs = tvSs;
    this.tvTodayTips = tvTodayTips;
    this.tvWeatherText = tvWeatherText;
    this.tvlTitle = tvlTitle;
    this.weatherIcon = weatherIcon;
    this.weatherValue = weatherValue;
    this.weatherValue2 = weatherValue2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
