package app.promotion;

import android.app.Activity;

import exitdialog.ExitCallback;

/**
 * The home screen's answer to the exit dialog (MainActivity.onBackPressed): leaving closes the
 * activity. kind 0 is the exit of a user who already rated the app, kind 1 the exit offered
 * instead of the rate dialog; both end the same way.
 */
public final class ExitDialogCallback implements ExitCallback {
    public final Activity activity;
    public final int kind;

    public ExitDialogCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onExit() {
        activity.finish();
    }
}
