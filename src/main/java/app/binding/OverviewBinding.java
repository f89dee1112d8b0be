package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;
import com.fenvaro.common.component.widgets.BaseLineTextView;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView;

import forecast.TwoDayForecastHolder;

public final class OverviewBinding implements ViewBinding {
    /**
     * Typed CpAqiIndexValueHolder and bound from the second constructor argument, not from the
     * ImageViews.
     */
    public final CpAqiIndexValueHolder currentIconView;
    public final ImageView sunscreenView;
    public final ImageView coatView;
    public final ImageView umbrellaView;
    public final ImageView videoButton;
    /**
     * A BaseLineTextView rather than a plain TextView, so it is the only temperature view not
     * filled from the trailing TextView arguments.
     */
    public final BaseLineTextView tvCurrentTemp;
    public final ConstraintLayout rootView;
    public final LinearLayout layoutCurrent;
    public final LinearLayout itemsLayout;
    public final LinearLayout quickTipsLayout;
    public final TextView tvHighTemp;
    public final TwoDayForecastHolder nextDays;
    /**
     * tipsView and nextDays come from the third and fourth arguments, between the AQI holder and
     * the ImageViews.
     */
    public final ComprehensiveTipsHorizonalView tipsView;
    public final MyMarqueeText tvCondition;
    public final TextView tvLowTemp;
    public final TextView tvQuickTips;

    /**
     * Same-typed arguments bind by position, so a swap compiles but binds the wrong view. The four
     * ImageViews become sunscreenView, coatView, umbrellaView and videoButton, and the three
     * LinearLayouts become layoutCurrent, itemsLayout and quickTipsLayout. The marquee follows
     * tvCurrentTemp, and the trailing TextViews become tvHighTemp, tvLowTemp and tvQuickTips.
     * getRoot returns the first argument.
     */
    public OverviewBinding(ConstraintLayout constraintLayout, CpAqiIndexValueHolder aqiIndexHolder, ComprehensiveTipsHorizonalView comprehensiveTipsHorizonalView, TwoDayForecastHolder twoDayForecastHolder, ImageView imageView, ImageView imageView2, ImageView imageView3,
            ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, BaseLineTextView baseLineTextView, MyMarqueeText myMarqueeText, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.currentIconView = aqiIndexHolder;
        this.tipsView = comprehensiveTipsHorizonalView;
        this.nextDays = twoDayForecastHolder;
        this.sunscreenView = imageView;
        this.coatView = imageView2;
        this.umbrellaView = imageView3;
        this.videoButton = imageView4;
        this.layoutCurrent = linearLayout;
        this.itemsLayout = linearLayout2;
        this.quickTipsLayout = linearLayout3;
        this.tvCurrentTemp = baseLineTextView;
        this.tvCondition = myMarqueeText;
        this.tvHighTemp = textView;
        this.tvLowTemp = textView2;
        this.tvQuickTips = textView3;
    }

    /**
     * Returning the root lets a caller attach the whole layout through one view, while the other
     * fields stay reachable for updates.
     */
    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
