package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;
import com.fenvaro.common.component.widgets.BaseLineTextView;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView;

import forecast.TwoDayForecastHolder;

public final class OverviewBinding implements ViewBinding {
    public final CpAqiIndexValueHolder aqiIndexHolder;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    public final ImageView iconD;
    public final BaseLineTextView lineText;
    public final ConstraintLayout rootView;
    public final LinearLayout rowA;
    public final LinearLayout rowB;
    public final LinearLayout rowC;
    public final TextView summaryText;
    public final TwoDayForecastHolder tipsHolder;
    public final ComprehensiveTipsHorizonalView tipsView;
    public final MyMarqueeText marqueeText;
    public final TextView valueText;
    public final TextView levelText;

    /**
     * Same-typed arguments bind by position, so a swap compiles but binds the wrong view. The four
     * ImageViews become iconA to iconD, and the three LinearLayouts become rowA to rowC. The
     * marquee follows lineText, and the trailing TextViews become summaryText, valueText and
     * levelText. getRoot returns the first argument.
     */
    public OverviewBinding(ConstraintLayout constraintLayout, CpAqiIndexValueHolder aqiIndexHolder, ComprehensiveTipsHorizonalView comprehensiveTipsHorizonalView, TwoDayForecastHolder twoDayForecastHolder, ImageView imageView, ImageView imageView2, ImageView imageView3,
            ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, BaseLineTextView baseLineTextView, MyMarqueeText myMarqueeText, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.aqiIndexHolder = aqiIndexHolder;
        this.tipsView = comprehensiveTipsHorizonalView;
        this.tipsHolder = twoDayForecastHolder;
        this.iconA = imageView;
        this.iconB = imageView2;
        this.iconC = imageView3;
        this.iconD = imageView4;
        this.rowA = linearLayout;
        this.rowB = linearLayout2;
        this.rowC = linearLayout3;
        this.lineText = baseLineTextView;
        this.marqueeText = myMarqueeText;
        this.summaryText = textView;
        this.valueText = textView2;
        this.levelText = textView3;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
