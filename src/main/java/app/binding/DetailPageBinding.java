/*
 * Maps the views of a detail page onto final fields under a ConstraintLayout root: a title view,
 * an image, a nested scroll view, a recycler list, a marquee, a baseline text view and eight
 * numbered text views. The constructor renames nearly every parameter, so the assignments in its
 * body, not the field names, show which view each field holds.
 */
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

public final class DetailPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseLineTextView lineText;

  @NonNull
  public final MyMarqueeText marqueeText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final LocalCommonNormalTitleView titleView;

  /**
   * textSixth holds the UV level.
   */
  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  /**
   * Parameter to field: tvlTitle to titleView, tvBottomTips to textFirst, tvSr to textSecond, tvSs
   * to textThird, feelLike to lineText, tvTodayTips to textFourth, tvWeatherText to textFifth,
   * weatherIcon to textSixth, header to marqueeText, weatherValue to textSeventh and weatherValue2
   * to textEighth.
   */
  public DetailPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull LocalCommonNormalTitleView tvlTitle, @NonNull TextView tvBottomTips,
      @NonNull TextView tvSr, @NonNull TextView tvSs, @NonNull BaseLineTextView feelLike,
      @NonNull TextView tvTodayTips, @NonNull TextView tvWeatherText,
      @NonNull TextView weatherIcon, @NonNull MyMarqueeText header,
      @NonNull TextView weatherValue, @NonNull TextView weatherValue2) {
    this.rootView = rootView;
    this.lineText = feelLike;
    this.marqueeText = header;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textFirst = tvBottomTips;
    this.textSecond = tvSr;
    this.textThird = tvSs;
    this.textFourth = tvTodayTips;
    this.textFifth = tvWeatherText;
    this.titleView = tvlTitle;
    this.textSixth = weatherIcon;
    this.textSeventh = weatherValue;
    this.textEighth = weatherValue2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
