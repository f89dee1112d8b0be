/*
 * Holds the views of a ConstraintLayout-rooted row: a check box, an image view and two marquee
 * texts. Callers find the views and pass them to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final CheckBox checkBox;

    public final AppCompatImageView iconView;

    public final MyMarqueeText marqueeFirst;

    public final MyMarqueeText marqueeSecond;

    /**
     * References are stored as given. The two MyMarqueeText parameters share a type, so swapping
     * them still compiles but binds the wrong views.
     */
    public CheckableItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBox,
            @NonNull AppCompatImageView iconView,
            @NonNull MyMarqueeText marqueeFirst,
            @NonNull MyMarqueeText marqueeSecond) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.marqueeFirst = marqueeFirst;
        this.marqueeSecond = marqueeSecond;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
