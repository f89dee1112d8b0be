package net.fenvaro.android.xmlparser.feedback;

import android.content.DialogInterface;

import exitdialog.ExitCallback;

/**
 * The exit button of the exit dialog (AppUtils.showExitDialog, kind 2): closes the dialog and tells
 * the caller that the user leaves.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ExitCallback callback;
    public final int kind;

    public ExitConfirmListener(ExitCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onExit();
    }
}
