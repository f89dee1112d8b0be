package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The app's small layout holder (written under the name its callers use). The map point picker
 * (com_view_layout_location_city) keeps its add button, style icon, map frame and address text; the
 * empty-city panel (kind 3) keeps its hot-city list, "more" text and location text; the common
 * title bar (kind 11) keeps its title, back and end views.
 */
public final class CityTipsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final int kind;
    public Object button;
    public Object icon;
    public Object frame;
    public Object rcReason;
    public Object textView;
    public Object extraTextView;
    public Object titleView;
    public Object backView;
    public Object endView;

    public CityTipsBinding(ConstraintLayout root, View button, View icon, View frame, View textView) {
        this.root = root;
        this.kind = 0;
        this.button = button;
        this.icon = icon;
        this.frame = frame;
        this.textView = textView;
    }

    public CityTipsBinding(ConstraintLayout root, View list, View textView, View extraTextView, int kind) {
        this.root = root;
        this.kind = kind;
        if (kind == 11) {
            // The common title bar (layout_local_common_title): title, back and end icons.
            this.titleView = list;
            this.backView = textView;
            this.endView = extraTextView;
            return;
        }
        this.rcReason = list;
        this.textView = textView;
        this.extraTextView = extraTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
