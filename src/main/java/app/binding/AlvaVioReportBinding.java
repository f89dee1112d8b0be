/*
 * Keeps the LinearLayout root of a report section together with its report card and a dataPanel
 * object, and returns that root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportCard;

/**
 * The parameter order is weatherReportCard then dataPanel, which is the reverse of the field order.
 */
public final class AlvaVioReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final androidx.work.impl.model.w_2 dataPanel;

  @NonNull
  public final CpAlvaVioReportCard weatherReportCard;

  /**
   * Each argument is stored as passed; this class neither checks nor copies it.
   */
  public AlvaVioReportBinding(@NonNull LinearLayout rootView,
      @NonNull CpAlvaVioReportCard weatherReportCard,
      @NonNull androidx.work.impl.model.w_2 dataPanel) {
    this.rootView = rootView;
    this.weatherReportCard = weatherReportCard;
    this.dataPanel = dataPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
