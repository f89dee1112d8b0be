package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

public final class TitledAdFrameBinding implements ViewBinding {
    public final FrameLayout frameContainer;
    public final LinearLayout rootView;
    public final LocalCommonNormalTitleView titleView;

    /**
     * Despite its name, dynamicTextView is the LocalCommonNormalTitleView stored as titleView;
     * arguments go root, frame, then title.
     */
    public TitledAdFrameBinding(LinearLayout linearLayout, FrameLayout frameLayout, LocalCommonNormalTitleView dynamicTextView) {
        this.rootView = linearLayout;
        this.frameContainer = frameLayout;
        this.titleView = dynamicTextView;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
