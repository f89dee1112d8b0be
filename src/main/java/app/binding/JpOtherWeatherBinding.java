package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;

/**
 * header has a non-View type that sits next to the card view under the root.
 */
public final class JpOtherWeatherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CpJpOtherWeatherInfoCard otherWeatherCard;

  @NonNull
  public final androidx.work.impl.model.w_2 header;

  /**
   * otherWeatherCard comes before header. Both must be non-null.
   */
  public JpOtherWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull CpJpOtherWeatherInfoCard otherWeatherCard,
      @NonNull androidx.work.impl.model.w_2 header) {
    this.rootView = rootView;
    this.otherWeatherCard = otherWeatherCard;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
