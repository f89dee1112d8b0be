/*
 * Holds the views of one guide page, already found, so callers reach the ConstraintLayout root and
 * its AppCompatImageView background directly; getRoot returns that root to meet the ViewBinding
 * contract.
 */
package app.guide;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one guide page: the root and its background image (iv_bg).
 */
public final class GuideItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;

    public GuideItemBinding(ConstraintLayout rootView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
