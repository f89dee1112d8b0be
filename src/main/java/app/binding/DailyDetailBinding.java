package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.CurWeatherIndicators;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.ui.widgets.sunmoon.SunRiseLayout;

/**
 * Holds every view of one inflated layout. getRoot returns the first ConstraintLayout passed in.
 */
public final class DailyDetailBinding implements ViewBinding {
    public final ImageView bottomImage;
    public final ConstraintLayout contentLayout;
    public final LinearLayout detailsLayout;
    public final View divider;
    public final LinearLayout infoLayout;
    public final NestedScrollView scrollView;
    public final View separator;
    public final SunRiseLayout sunRiseLayout;
    public final TextView temperatureText;
    public final ImageView topImage;
    public final TextView updateTimeText;
    public final WeatherIConImageView weatherIcon;
    public final ConstraintLayout rootView;
    public final TextView conditionText;
    public final TextView humidityText;
    public final CurWeatherIndicators indicators;
    public final AppCompatImageView iconImage;
    public final MyMarqueeText summaryMarquee;
    public final MyMarqueeText alertMarquee;
    public final ConstraintLayout headerLayout;

    /**
     * Argument order differs from field order, and many neighbours share a type, so a swap
     * compiles but binds the wrong view. ConstraintLayouts run root, content, header. ImageViews
     * run top, bottom, and Views run divider, separator. LinearLayouts are info, then details
     * after the two Views. TextViews are temperature, condition, humidity, with updateTimeText
     * last, after the marquees, which run summary then alert.
     */
    public DailyDetailBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LinearLayout linearLayout, CurWeatherIndicators curWeatherIndicators, WeatherIConImageView weatherIConImageView,
                               AppCompatImageView appCompatImageView, ImageView imageView, ImageView imageView2, View view, View view2, LinearLayout linearLayout2, NestedScrollView nestedScrollView, SunRiseLayout sunRiseLayout, TextView textView, TextView textView2,
                               TextView textView3, MyMarqueeText myMarqueeText, MyMarqueeText myMarqueeText2, TextView textView4) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.headerLayout = constraintLayout3;
        this.infoLayout = linearLayout;
        this.indicators = curWeatherIndicators;
        this.weatherIcon = weatherIConImageView;
        this.iconImage = appCompatImageView;
        this.topImage = imageView;
        this.bottomImage = imageView2;
        this.divider = view;
        this.separator = view2;
        this.detailsLayout = linearLayout2;
        this.scrollView = nestedScrollView;
        this.sunRiseLayout = sunRiseLayout;
        this.temperatureText = textView;
        this.conditionText = textView2;
        this.humidityText = textView3;
        this.summaryMarquee = myMarqueeText;
        this.alertMarquee = myMarqueeText2;
        this.updateTimeText = textView4;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
