/*
 * Holds final references to the views of a card that pairs an air quality arc with a UV index
 * line, all under one LinearLayout root. The constructor is the only place the fields are set, and
 * getRoot hands back that root so the card can be attached to a parent. Nothing here looks views
 * up or checks them, so callers must pass each view already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.AirQualityArcView;
import com.fenvaro.weather.ui.widgets.UvLineIndexView;

/**
 * 空气质量/UV 融合界面
 */
public final class AirQualityBinding implements ViewBinding {
  /**
   * Binding for the combined air quality and UV card. The air quality and UV views share this
   * root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AirQualityArcView arcView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * iconFirst, iconSecond and iconThird share a type, and so do marqueeFirst and marqueeSecond, so
   * swapped arguments compile but bind the wrong view.
   */
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final MyMarqueeText marqueeFirst;

  @NonNull
  public final MyMarqueeText marqueeSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final UvLineIndexView uvIndexView;

  /**
   * Parameters are grouped by type rather than following field order: line, the plain View, comes
   * last although its field follows iconFirst. Every field is final with no setter, so a wrong
   * view passed here stays bound for the life of the object.
   */
  public AirQualityBinding(@NonNull LinearLayout root, @NonNull AirQualityArcView arcView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull MyMarqueeText marqueeFirst, @NonNull MyMarqueeText marqueeSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull UvLineIndexView uvIndexView,
      @NonNull View line) {
    this.root = root;
    this.arcView = arcView;
    this.constraintLayout = constraintLayout;
    this.iconFirst = iconFirst;
    this.line = line;
    this.iconSecond = iconSecond;
    this.marqueeFirst = marqueeFirst;
    this.marqueeSecond = marqueeSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.iconThird = iconThird;
    this.uvIndexView = uvIndexView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
