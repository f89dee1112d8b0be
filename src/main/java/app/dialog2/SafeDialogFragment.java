/*
 * Wraps the dialog's show so that an IllegalStateException thrown while showing is printed instead
 * of propagating.
 */
package app.dialog2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class SafeDialogFragment extends DialogFragment {

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }
}
