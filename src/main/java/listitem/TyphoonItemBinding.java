package listitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of one row of the typhoon list (com_item_typhoon_list): the root and the storm's name.
 */
public final class TyphoonItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView nameText;

    public TyphoonItemBinding(FrameLayout rootView, TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
