package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;

/**
 * dataLayout has a non-View type that sits next to the card view under the root.
 */
public final class JpOtherWeatherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CpJpOtherWeatherInfoCard cardLayout;

  @NonNull
  public final androidx.work.impl.model.w_2 dataLayout;

  /**
   * cardLayout comes before dataLayout. Both must be non-null.
   */
  public JpOtherWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull CpJpOtherWeatherInfoCard cardLayout,
      @NonNull androidx.work.impl.model.w_2 dataLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.dataLayout = dataLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
