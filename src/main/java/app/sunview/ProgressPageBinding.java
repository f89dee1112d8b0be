/*
 * Holds the root, frame and progress bar of a loading page, plus a layoutType tag that the
 * constructor takes as its last argument after the views.
 */
package app.sunview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class ProgressPageBinding implements ViewBinding {
    // Selects the layout variant this binding was created for; every variant has the same root.
    public final int layoutType;
    public final ConstraintLayout rootView;
    public final FrameLayout frame;
    public final ContentLoadingProgressBar progressBar;

    public ProgressPageBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ContentLoadingProgressBar contentLoadingProgressBar, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = constraintLayout;
        this.frame = frameLayout;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so every layoutType, such as 0 or 3 or an unlisted value,
        // yields the same root; the tag changes nothing here.
        switch (layoutType) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
