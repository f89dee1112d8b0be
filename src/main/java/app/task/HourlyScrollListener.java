/*
 * Keeps the hour tabs in step with the hourly list's scroll. On each scroll it reads the first
 * visible row and asks the presenter to select that tab, but only when the row differs from the
 * last one seen.
 */
package app.task;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;

import app.presenter.EveryHourTabPresenter;

public final class HourlyScrollListener extends RecyclerView.OnScrollListener {
    public final EveryHourWeatherDetailActivity activity;
    public final LinearLayoutManager layoutManager;
    /**
     * Starts at 0, so scrolling that keeps row 0 first makes no presenter call.
     */
    public int lastFirstVisiblePosition;

    public HourlyScrollListener(EveryHourWeatherDetailActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // An empty list gives -1; because that differs from any stored row, it reaches
        // selectHourTab as is.
        int first = this.layoutManager.findFirstVisibleItemPosition();
        if (this.lastFirstVisiblePosition != first) {
            int defaultIndex = EveryHourWeatherDetailActivity.DEFAULT_INDEX;
            ((EveryHourTabPresenter) this.activity.presenter).selectHourTab(first);
        }
        this.lastFirstVisiblePosition = first;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
