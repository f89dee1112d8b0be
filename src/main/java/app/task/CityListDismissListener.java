/*
 * On dialog dismiss, posts "not citys" on the "finish_activity" channel only while the activity's
 * isNoCitiesDialogShowing flag is still true. The button handlers in CityListDialogClickListener
 * clear that flag before they dismiss.
 */
package app.task;

import android.content.DialogInterface;

import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class CityListDismissListener implements DialogInterface.OnDismissListener {

    public final CityListManagerActivity activity;

    public CityListDismissListener(final CityListManagerActivity cityListManagerActivity) {
        this.activity = cityListManagerActivity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (activity.isNoCitiesDialogShowing) {
            LiveEventBus.get("finish_activity").post("not citys");
        }
    }
}
