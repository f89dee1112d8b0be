/*
 * Holds the views of a layout rooted at a ConstraintLayout: two _DashBarView bars, a
 * _DashCurveView, a title AppCompatTextView and a _MarqueeTextView. The class has no inflate
 * method, so whoever constructs it must pass views it has already resolved, and then reads them
 * back through the public fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.cos_view._DashBarView;
import fenvaro.lib.weather.ui_helper.cos_view._DashCurveView;
import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class DashBarCurveBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final _DashBarView barLeft;

    @androidx.annotation.NonNull
    public final _DashBarView barRight;

    @androidx.annotation.NonNull
    public final _DashCurveView curveView;

    @androidx.annotation.NonNull
    public final _MarqueeTextView marqueeText;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    /**
     * titleText comes before marqueeText here, unlike the field order. barLeft and barRight share
     * a type, so swapping them compiles and silently mirrors the bars.
     */
    public DashBarCurveBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull _DashBarView barLeft,
            @androidx.annotation.NonNull _DashBarView barRight,
            @androidx.annotation.NonNull _DashCurveView curveView,
            @androidx.annotation.NonNull AppCompatTextView titleText,
            @androidx.annotation.NonNull _MarqueeTextView marqueeText) {
        this.rootLayout = rootLayout;
        this.barLeft = barLeft;
        this.barRight = barRight;
        this.curveView = curveView;
        this.titleText = titleText;
        this.marqueeText = marqueeText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout passed first to the constructor.
        return rootLayout;
    }
}
