/*
 * Bundles the views of one list item: a BesizerView, a weather icon, a title text, a marquee text
 * and a second LinearLayout, all under a LinearLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.besizer.BesizerView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

public final class BesizerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BesizerView besizerView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MyMarqueeText marqueeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WeatherIConImageView weatherIcon;

  /**
   * rootView is the first parameter and layout the fourth, and both are LinearLayouts, so swapping
   * them compiles but makes getRoot return the other layout. The title comes before the marquee in
   * the parameters.
   */
  public BesizerItemBinding(@NonNull LinearLayout rootView, @NonNull BesizerView besizerView,
      @NonNull WeatherIConImageView weatherIcon, @NonNull LinearLayout layout,
      @NonNull TextView titleText, @NonNull MyMarqueeText marqueeText) {
    this.rootView = rootView;
    this.besizerView = besizerView;
    this.weatherIcon = weatherIcon;
    this.layout = layout;
    this.titleText = titleText;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
