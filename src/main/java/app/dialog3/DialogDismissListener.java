/*
 * When the dialog closes, records its tag through WeatherUtils.addWeatherAlertId and clears the
 * shared CommonUtils.dialog field, so that field no longer points at the closed dialog.
 */
package app.dialog3;

import android.content.DialogInterface;

import app.airquality.CommonUtils;
import app.util.WeatherUtils;
import app.work.tasks.AppHelper;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AppHelper owner;
    public final String tag;

    public DialogDismissListener(AppHelper owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        WeatherUtils.addWeatherAlertId(tag);
        owner.getClass();
        CommonUtils.dialog = null;
    }
}
