/*
 * Only logs when the tutorial dialog is shown; the log tag matches the dialog's fragment tag.
 */
package app.widget.theme;

import android.content.DialogInterface;
import android.util.Log;

public final class WidgetDialogShowListener implements DialogInterface.OnShowListener {
    public WidgetDialogShowListener() {
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Log.d("i$a", "AppWidgetThemeFragment.AddWidgetDialogFragment.onShow: ");
    }
}
