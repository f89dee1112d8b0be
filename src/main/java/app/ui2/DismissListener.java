/*
 * Dialog click listener whose kind, fixed at construction, decides whether a click dismisses the
 * dialog: kind 2 leaves the dialog open, and every other kind closes it.
 */
package app.ui2;

import android.content.DialogInterface;

import quavitia.moon.common_ui.horoscope.select.ConstellationSelectOrSettingActivity;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    private final void noOp(DialogInterface dialog, int which) {}

    public DismissListener(int kind) {
        this.kind = kind;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
        int defaultValue = ConstellationSelectOrSettingActivity.DEFAULT_VALUE;
        dialog.dismiss();
                break;
            case 1:
        int pro = FeedbackActivity.DEFAULT_VALUE;
        dialog.dismiss();
                break;
            case 2:
                // Kind 2 does nothing, so the dialog stays as the caller left it.
                break;
            default:
        dialog.dismiss();
                break;
        }
    }
}
