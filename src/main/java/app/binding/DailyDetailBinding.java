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

public final class DailyDetailBinding implements ViewBinding {
    public final ImageView ivSun;
    public final ConstraintLayout sunMoonParentLayout;
    public final LinearLayout llDayInfo;
    public final View lineDayLight;
    public final LinearLayout divTempLayout;
    public final NestedScrollView nestedScroll;
    public final View lineDayNight;
    public final SunRiseLayout sunMoonLayout;
    public final TextView tvDayLight;
    public final ImageView ivMoon;
    public final TextView tvWeatherDetail;
    public final WeatherIConImageView ivDayIconLight;
    public final ConstraintLayout rootView;
    public final TextView tvDayNight;
    public final TextView tvDayTemp;
    public final CurWeatherIndicators indicatorsDetail;
    public final AppCompatImageView ivDayOrNightIcon;
    public final MyMarqueeText tvTime;
    public final MyMarqueeText tvWeatherDescript;
    public final ConstraintLayout cbSwitch;

    /**
     * Many parameters share a type and bind by position, so a swap compiles yet binds the wrong
     * view. The three ConstraintLayouts become rootView, sunMoonParentLayout and cbSwitch. The two
     * ImageViews become ivMoon then ivSun, and the two plain Views become lineDayLight then
     * lineDayNight. The two LinearLayouts, with other types between them, become divTempLayout
     * then llDayInfo.
     */
    public DailyDetailBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LinearLayout linearLayout, CurWeatherIndicators curWeatherIndicators, WeatherIConImageView weatherIConImageView,
                               AppCompatImageView appCompatImageView, ImageView imageView, ImageView imageView2, View view, View view2, LinearLayout linearLayout2, NestedScrollView nestedScrollView, SunRiseLayout sunRiseLayout, TextView textView, TextView textView2,
                               TextView textView3, MyMarqueeText myMarqueeText, MyMarqueeText myMarqueeText2, TextView textView4) {
        this.rootView = constraintLayout;
        this.sunMoonParentLayout = constraintLayout2;
        this.cbSwitch = constraintLayout3;
        this.divTempLayout = linearLayout;
        this.indicatorsDetail = curWeatherIndicators;
        this.ivDayIconLight = weatherIConImageView;
        this.ivDayOrNightIcon = appCompatImageView;
        this.ivMoon = imageView;
        this.ivSun = imageView2;
        this.lineDayLight = view;
        this.lineDayNight = view2;
        this.llDayInfo = linearLayout2;
        this.nestedScroll = nestedScrollView;
        this.sunMoonLayout = sunRiseLayout;
        // The three leading TextViews fill tvDayLight, tvDayNight and tvDayTemp in that order. The
        // two MyMarqueeText fill tvTime then tvWeatherDescript, and the final TextView becomes
        // tvWeatherDetail.
        this.tvDayLight = textView;
        this.tvDayNight = textView2;
        this.tvDayTemp = textView3;
        this.tvTime = myMarqueeText;
        this.tvWeatherDescript = myMarqueeText2;
        this.tvWeatherDetail = textView4;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
