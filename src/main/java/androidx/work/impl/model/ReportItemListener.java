package androidx.work.impl.model;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportPage;
import com.fenvaro.jpweatherinfo.japan.report.parse.ReportItem;

import app.horoscope.ui.BaseBindingAdapter;
import app.horoscope.ui.ItemClickListener;

/**
 * Row click of the JMA report list: opens the detail panel and loads the report's page (its URL
 * is kept in ReportItem.areaName) into the page's web view, which may load only that URL.
 */
public final class ReportItemListener implements ItemClickListener {
    public final int kind;
    public final CpAlvaVioReportPage page;
    public final BaseBindingAdapter adapter;

    public ReportItemListener(int kind, CpAlvaVioReportPage page, BaseBindingAdapter adapter) {
        this.kind = kind;
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        ReportItem item = (ReportItem) adapter.getItem(position);
        // A row without a page, or a page without its web view, leaves the list as it is.
        if (item == null || item.areaName == null || page.webView == null) {
            return;
        }
        page.backPressCallback.setEnabled(true);
        page.binding.detailLayout.setVisibility(View.VISIBLE);
        ((ContentLoadingProgressBar) page.binding.detailProgressBar).show();
        page.webView.targetUrl = item.areaName;
        page.webView.loadUrl(item.areaName);
    }
}
