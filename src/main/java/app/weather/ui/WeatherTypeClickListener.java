/*
 * Click listener for the rows of WeatherTypeDialog. Mode 0 reports type 1, mode 1 reports type 2,
 * and any other mode reports type 3 to the dialog's listener, then dismisses the dialog. These are
 * the same codes the dialog uses in weatherType to tint the current row.
 */
package app.weather.ui;

import android.view.View;

import app.dispatch.DialogHolder;

public final class WeatherTypeClickListener implements View.OnClickListener {
    public final WeatherTypeDialog dialog;
    public final int mode;

    public WeatherTypeClickListener(WeatherTypeDialog weatherTypeDialog, int i) {
        this.mode = i;
        this.dialog = weatherTypeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        WeatherTypeDialog weatherTypeDialog;
        DialogHolder iListener;
        switch (this.mode) {
            case 0:
                weatherTypeDialog = this.dialog;
                iListener = weatherTypeDialog.listener;
                // With no listener set, the click is ignored and the dialog stays open. Dismissal
                // happens only after onSelected returns.
                if (iListener != null) {
                    iListener.onSelected(1);
                    weatherTypeDialog.dismiss();
                    return;
                }
                return;
            case 1:
                weatherTypeDialog = this.dialog;
                iListener = weatherTypeDialog.listener;
                if (iListener != null) {
                    iListener.onSelected(2);
                    weatherTypeDialog.dismiss();
                    return;
                }
                return;
            default:
                weatherTypeDialog = this.dialog;
                iListener = weatherTypeDialog.listener;
                if (iListener != null) {
                    iListener.onSelected(3);
                    weatherTypeDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
