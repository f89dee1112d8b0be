package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportCard;

/**
 * The parameter order is reportLayout then dataLayout, which is the reverse of the field order.
 */
public final class AlvaVioReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final androidx.work.impl.model.w_2 dataLayout;

  @NonNull
  public final CpAlvaVioReportCard reportLayout;

  /**
   * All arguments must be non-null. No view lookup happens here.
   */
  public AlvaVioReportBinding(@NonNull LinearLayout rootView,
      @NonNull CpAlvaVioReportCard reportLayout,
      @NonNull androidx.work.impl.model.w_2 dataLayout) {
    this.rootView = rootView;
    this.reportLayout = reportLayout;
    this.dataLayout = dataLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
