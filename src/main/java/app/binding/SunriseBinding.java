package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.sunmoon.SunRiseLayout;

public final class SunriseBinding implements ViewBinding {
    public final ImageView iconView;
    public final ConstraintLayout rootView;
    public final MyMarqueeText marqueeText;
    public final TextView sunriseText;
    public final TextView sunsetText;
    public final ImageView secondIconView;
    public final SunRiseLayout sunRiseLayout;
    public final ConstraintLayout contentLayout;

    /**
     * The first ConstraintLayout is the root and the second is contentLayout. ImageViews run icon
     * then secondIconView, and TextViews run sunrise then sunset. Swapping either pair compiles
     * but binds the wrong view.
     */
    public SunriseBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView icon, ImageView secondIconView, SunRiseLayout sunRiseLayout, TextView textView, TextView textView2, MyMarqueeText myMarqueeText) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.iconView = icon;
        this.secondIconView = secondIconView;
        this.sunRiseLayout = sunRiseLayout;
        this.sunriseText = textView;
        this.sunsetText = textView2;
        this.marqueeText = myMarqueeText;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
