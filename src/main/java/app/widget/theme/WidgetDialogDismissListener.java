/*
 * Removes the tutorial dialog fragment from its parent fragment manager once the dialog is
 * dismissed.
 */
package app.widget.theme;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class WidgetDialogDismissListener implements DialogInterface.OnDismissListener {
    public final WidgetThemeFragment.AddWidgetDialogFragment dialogFragment;

    public WidgetDialogDismissListener(WidgetThemeFragment.AddWidgetDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Log.d("i$a", "AppWidgetThemeFragment.AddWidgetDialogFragment.onDismiss: ");
        Fragment fragment = dialogFragment;

        FragmentManager fm = fragment.getParentFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where commit would throw IllegalStateException; the removal can then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
