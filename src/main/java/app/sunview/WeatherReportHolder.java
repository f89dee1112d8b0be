/*
 * Wraps an existing CpAlvaVioReportPage as a ViewBinding whose getRoot returns that page itself;
 * no child views are held.
 */
package app.sunview;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportPage;

public final class WeatherReportHolder implements ViewBinding {
    public final CpAlvaVioReportPage page;

    public WeatherReportHolder(CpAlvaVioReportPage rootView2) {
        this.page = rootView2;
    }

    @Override
    public final View getRoot() {
        return this.page;
    }
}
