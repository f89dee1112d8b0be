/*
 * Holds the confirm dialog's root and its four text views in fields, so a caller can set the texts
 * and the cancel and ok click handlers without looking views up by id.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.dialog_comfirm: a title, a message and the cancel and OK buttons.
 */
public final class DialogConfirmBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView cancel;
    public final TextView content;
    public final TextView ok;
    public final TextView title;

    /**
     * The parameter order is root, cancel, content, ok, title. Swapping two TextViews still
     * compiles, so callers must pass them in exactly this order.
     */
    public DialogConfirmBinding(ConstraintLayout root, TextView cancel, TextView content, TextView ok, TextView title) {
        this.root = root;
        this.cancel = cancel;
        this.content = content;
        this.ok = ok;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
