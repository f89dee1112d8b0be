package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import quavitia.moon.common_ui.horoscope.holder.ConHoroscopeHolderView;

/**
 * dataPanel has a non-View type, and horoscopeView is the only holder view here.
 */
public final class HoroscopeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final androidx.work.impl.model.w_2 dataPanel;

  @NonNull
  public final ConHoroscopeHolderView horoscopeView;

  /**
   * The parameter order is horoscopeView then dataPanel, which is the reverse of the field
   * declarations.
   */
  public HoroscopeBinding(@NonNull LinearLayout rootView,
      @NonNull ConHoroscopeHolderView horoscopeView,
      @NonNull androidx.work.impl.model.w_2 dataPanel) {
    this.rootView = rootView;
    this.dataPanel = dataPanel;
    this.horoscopeView = horoscopeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
