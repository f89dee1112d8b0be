/*
 * Reacts to a dialog closing according to kind. Kind 0 clears the shared ActiveDialogHolder
 * reference; every other kind passes the dialog to UpdateManager.onDialogDismissed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.airquality.ActiveDialogHolder;

import net.fenvaro.android.xmlparser.update.UpdateManager;

/**
 * Dialog dismiss listener whose behaviour is selected by {@code kind}.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {

            case 0:
                // Clearing the static field stops it pointing at a dialog that is no longer shown.
                ActiveDialogHolder.dialog = null;
                break;

            default:
                UpdateManager.onDialogDismissed(dialog);
                break;
        }
    }
}
