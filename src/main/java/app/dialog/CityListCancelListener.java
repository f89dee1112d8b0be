/*
 * When the dialog is cancelled, resets isSelectCityDialogShowing on the CityListManagerActivity
 * held as the owner's target.
 */
package app.dialog;

import android.content.DialogInterface;

import app.widget.task.CallbackAdapter;

import com.fenvaro.weather.ui.activity.CityListManagerActivity;

public final class CityListCancelListener implements DialogInterface.OnCancelListener {
    public final CallbackAdapter owner;

    public CityListCancelListener(CallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // owner.target must be a CityListManagerActivity, or this cast throws.
        CityListManagerActivity activity = (CityListManagerActivity) owner.target;
        activity.isSelectCityDialogShowing = false;
    }
}
