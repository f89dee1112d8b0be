/*
 * Dialog button listener that dismisses the dialog for every action code except 2, which leaves it
 * open.
 */
package dialogs;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    private final void handleClick(DialogInterface dialog, int trigger) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                break;
            case 3:
                // Only action 3 accepts a null dialog; the other dismissing codes call dismiss on
                // it directly.
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Accepts a listener but behaves exactly like action 0.
     */
    public DialogDismissListener(DialogActionListener listener) {
        this.action = 0;
    }
}
