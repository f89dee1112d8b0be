package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.sunmoon.SunRiseLayout;

public final class SunriseBinding implements ViewBinding {
    public final ImageView moonBackground;
    public final ConstraintLayout rootView;
    public final MyMarqueeText titleText;
    public final TextView actionText;
    public final TextView durationText;
    public final ImageView sunBackground;
    public final SunRiseLayout sunRiseLayout;
    public final ConstraintLayout switchView;

    /**
     * The first ConstraintLayout is the root and the second is switchView. ImageViews run
     * moonBackground then sunBackground, and TextViews run action then duration. Swapping either
     * pair compiles but binds the wrong view.
     */
    public SunriseBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView icon, ImageView sunBackground, SunRiseLayout sunRiseLayout, TextView textView, TextView textView2, MyMarqueeText myMarqueeText) {
        this.rootView = constraintLayout;
        this.switchView = constraintLayout2;
        this.moonBackground = icon;
        this.sunBackground = sunBackground;
        this.sunRiseLayout = sunRiseLayout;
        this.actionText = textView;
        this.durationText = textView2;
        this.titleText = myMarqueeText;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
