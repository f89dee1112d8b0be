/*
 * Handles a tap on a city list row: unless the screen is in editing mode, it posts the tapped
 * position under the "notifi_main_viewpager_change_and_step_to_city" event bus key and then closes
 * the activity.
 */
package app.task;

import android.view.View;

import app.presenter.CityListManagerPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class CityListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CityListManagerActivity activity;

    public CityListItemClickListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int i) {
        CityListManagerActivity activity = this.activity;
        // In editing mode a tap does nothing and the screen stays open.
        if (activity.isEditing) return;
        ((CityListManagerPresenter) activity.presenter).getClass();
        LiveEventBus.get("notifi_main_viewpager_change_and_step_to_city").post(i);
        activity.finish();
    }
}
