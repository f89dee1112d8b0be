/*
 * Holds the views of one layout: a ConstraintLayout root, a LocalCommonNormalTitleView title and a
 * FrameLayout container. The constructor stores them once, and getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

public final class ActivityAlertListBinding implements ViewBinding {
    public final FrameLayout frameContainer;
    public final ConstraintLayout rootView;
    public final LocalCommonNormalTitleView titleView;

    /**
     * Arguments bind in the order root, frame, then title.
     */
    public ActivityAlertListBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, LocalCommonNormalTitleView localCommonNormalTitleView) {
        this.rootView = constraintLayout;
        this.frameContainer = frameLayout;
        this.titleView = localCommonNormalTitleView;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
