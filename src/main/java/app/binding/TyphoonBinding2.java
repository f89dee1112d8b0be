/*
 * Keeps a frame layout, a title view and a typhoon view together under a ConstraintLayout root.
 * The constructor stores the views the caller found, and getRoot returns the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.jpweatherinfo.typhoon.OtherCountryTyphoonView;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import androidx.viewbinding.ViewBinding;

public final class TyphoonBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout frameLayout;

    public final LocalCommonNormalTitleView titleView;

    public final OtherCountryTyphoonView typhoonView;

    /**
     * References are stored without checks, and a null argument surfaces only when its field is
     * used.
     */
    public TyphoonBinding2(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull LocalCommonNormalTitleView titleView,
            @NonNull OtherCountryTyphoonView typhoonView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.typhoonView = typhoonView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
