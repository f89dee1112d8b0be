/*
 * Shows a report list with a progress bar and loads its data through ReportDataLoader. Loading is
 * driven by refresh, which runs when the view is attached and again when it becomes visible.
 * firstLoad, lastRefreshTime and lastUpdateTime decide whether a load actually happens.
 */
package com.fenvaro.jpweatherinfo.japan.report;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.f_2;

import app.city.CityInfo2;
import com.fenvaro.weather.R;
import app.weather.handlers.ReportItemClickListener;
import app.widget.task.AdRequestCallback;

import com.fenvaro.jpweatherinfo.japan.report.parse.ReportDataLoader;

import kotlin.collections.y_2;

public class CpAlvaVioReportCard extends ConstraintLayout {

    public final CityInfo2 binding;
    public final ReportDataLoader parser = new ReportDataLoader();
    /**
     * True until the first refresh, and only that first call tints and shows the progress bar
     * before loading.
     */
    public boolean firstLoad = true;
    /**
     * Set on every refresh call, whether or not it loads, and used to skip visibility refreshes
     * within one second.
     */
    public long lastRefreshTime;
    /**
     * While this is 0, refresh calls after the first one do not reload.
     */
    public long lastUpdateTime;
    public ReportItemClickListener itemClickListener;

    public CpAlvaVioReportCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_weather_release_card, this, false);
        addView(root);
        int id = R.id.loading_progress;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) y_2.f(id, root);
        if (progressBar != null) {
            id = R.id.rv_list;
            RecyclerView recyclerView = (RecyclerView) y_2.f(id, root);
            if (recyclerView != null) {
                // primary is the progress bar and secondary the list, matching the cast in
                // refresh.
                binding = new CityInfo2((ConstraintLayout) root, 6, progressBar, recyclerView);
                return;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void refresh() {
        lastRefreshTime = System.currentTimeMillis();
        if (firstLoad) {
            firstLoad = false;
            ((ContentLoadingProgressBar)binding.primary).getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.base_jp_report_list_main_text_color), PorterDuff.Mode.MULTIPLY);
            ((ContentLoadingProgressBar)binding.primary).show();
            parser.loadData(getContext(), new AdRequestCallback(this,26));
        } else {
            long currentTime = f_2.h(getContext());
            // Reloads only when lastUpdateTime is non-zero and differs from the value just read.
            if (lastUpdateTime != 0 && lastUpdateTime != currentTime) {
                parser.loadData(getContext(), new AdRequestCallback(this,26));
            }
        }
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }
    
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // Attach and a visibility change can arrive close together, and since refresh stamps
            // lastRefreshTime, a second call within 1000 ms is skipped: attached at t, a change at
            // t+300 is skipped, but one at t+1500 refreshes. Math.abs also lets a refresh through
            // if the clock moved back by more than a second.
            if (Math.abs(System.currentTimeMillis() - lastRefreshTime) > 1000) {
                refresh();
            }
        }
    }

    public void setItemClickListener(ReportItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
