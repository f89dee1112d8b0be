/*
 * Buttons of the no-cities dialog. Both modes clear isNoCitiesDialogShowing before dismissing the
 * dialog. Only modes other than 0 post "not citys" on the "finish_activity" event channel.
 */
package app.task;

import android.content.DialogInterface;

import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class CityListDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final CityListManagerActivity activity;

    public CityListDialogClickListener(final CityListManagerActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (mode) {
            case 0: {
                // CityListDismissListener posts the finish event whenever this flag is still true
                // at dismiss. Clearing it first therefore lets mode 0 close without that event, if
                // that listener is attached to this dialog.
                activity.isNoCitiesDialogShowing = false;
                dialogInterface.dismiss();
                break;
            }
            default: {
                activity.isNoCitiesDialogShowing = false;
                LiveEventBus.get("finish_activity").post("not citys");
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
