/*
 * Groups the views of a navigation header for one of two layouts, and variant records which
 * constructor filled the fields. bind looks up thirteen view ids under a root in a fixed order and
 * throws as soon as one lookup comes back null, so it returns a holder only when every view is
 * present. Both constructors fill the same fields, but from differently ordered and differently
 * typed parameters. getRoot returns the same root whichever variant is set.
 */
package app.weather.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.NavigationCommonItemView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import kotlin.collections.y_2;

public final class NavHeaderHolder implements ViewBinding {

    // Tells which of the two layouts these views were bound from (0 or 1).
    public final int variant;
    public final ConstraintLayout root;
    public final ViewGroup customLayout;
    public final ConstraintLayout feedBack;
    public final ConstraintLayout headAdLayout;
    /**
     * Several fields are typed only as View or ViewGroup because the two constructors fill them
     * with different classes. For example, weatherStateIcon receives a ConstraintLayout in variant
     * 0 and a WeatherIConImageView in variant 1.
     */
    public final View weatherStateIcon;
    public final ViewGroup hotApp;
    public final View moonPhase;
    public final View share;
    public final View vipLayout;
    public final AppCompatTextView cityName;
    public final AppCompatTextView temperature;
    public final View rateOurApp;
    public final View settings;

    /**
     * Fills the fields by position. customLayout gets the FrameLayout, feedBack, headAdLayout and
     * weatherStateIcon get the next three ConstraintLayouts, and hotApp gets the RecyclerView.
     * moonPhase gets the first TextView; share, vipLayout, cityName and temperature get the four
     * AppCompatTextViews in that order; rateOurApp and settings get the last two TextViews. This
     * order differs from the second constructor, so callers must match it exactly.
     */
    public NavHeaderHolder(ConstraintLayout constraintLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, RecyclerView recyclerView, TextView textView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, TextView textView2, TextView textView3) {
        this.variant = 0;
        this.root = constraintLayout;
        this.customLayout = frameLayout;
        this.feedBack = constraintLayout2;
        this.headAdLayout = constraintLayout3;
        this.weatherStateIcon = constraintLayout4;
        this.hotApp = recyclerView;
        this.moonPhase = textView;
        this.share = appCompatTextView;
        this.vipLayout = appCompatTextView2;
        this.cityName = appCompatTextView3;
        this.temperature = appCompatTextView4;
        this.rateOurApp = textView2;
        this.settings = textView3;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so the variant never changes the result here.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null it still holds the id
     * that failed, and the exception names that view. The checks run from cl_weather_info to
     * tv_temperature, and only the first missing view is reported.
     */
    public static NavHeaderHolder bind(View rootView) {
        int id = R.id.cl_weather_info;
        // This view is only tested for presence. It is not passed to the holder.
        if (((ConstraintLayout) y_2.f(id, rootView)) != null) {
            id = R.id.feed_back;
            NavigationCommonItemView feedback = (NavigationCommonItemView) y_2.f(id, rootView);
            if (feedback != null) {
                id = R.id.include_head_ad_layout;
                NavigationCommonItemView headAd = (NavigationCommonItemView) y_2.f(id, rootView);
                if (headAd != null) {
                    id = R.id.iv_weather_state;
                    WeatherIConImageView ivWeatherState = (WeatherIConImageView) y_2.f(id, rootView);
                    if (ivWeatherState != null) {
                        id = R.id.nv_custom_layout;
                        NavigationCommonItemView customLayout = (NavigationCommonItemView) y_2.f(id, rootView);
                        if (customLayout != null) {
                            id = R.id.nv_hot_app;
                            NavigationCommonItemView hotApp = (NavigationCommonItemView) y_2.f(id, rootView);
                            if (hotApp != null) {
                                id = R.id.nv_moon_phase;
                                NavigationCommonItemView moonPhase = (NavigationCommonItemView) y_2.f(id, rootView);
                                if (moonPhase != null) {
                                    id = R.id.nv_rate_our_app;
                                    NavigationCommonItemView rateOurApp = (NavigationCommonItemView) y_2.f(id, rootView);
                                    if (rateOurApp != null) {
                                        id = R.id.nv_settings;
                                        NavigationCommonItemView settings = (NavigationCommonItemView) y_2.f(id, rootView);
                                        if (settings != null) {
                                            id = R.id.nv_share;
                                            NavigationCommonItemView share = (NavigationCommonItemView) y_2.f(id, rootView);
                                            if (share != null) {
                                                id = R.id.nv_vip_layout;
                                                NavigationCommonItemView vipLayout = (NavigationCommonItemView) y_2.f(id, rootView);
                                                if (vipLayout != null) {
                                                    id = R.id.tv_city_name;
                                                    MyMarqueeText tvCityName = (MyMarqueeText) y_2.f(id, rootView);
                                                    if (tvCityName != null) {
                                                        id = R.id.tv_temperature;
                                                        MyMarqueeText tvTemperature = (MyMarqueeText) y_2.f(id, rootView);
                                                        if (tvTemperature != null) {
                                                            // The second constructor stores
                                                            // NavigationCommonItemView in ConstraintLayout
                                                            // fields, so that class is a ConstraintLayout and
                                                            // cannot fill the first constructor's FrameLayout
                                                            // parameter. These arguments therefore select the
                                                            // second constructor, and the holder has variant 1.
                                                            return new NavHeaderHolder((ConstraintLayout) rootView, feedback, headAd, ivWeatherState, customLayout, hotApp, moonPhase, rateOurApp, settings, share, vipLayout, tvCityName, tvTemperature);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If nv_share were absent, for example, the
        // message would end with the resource name of R.id.nv_share.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Parameters follow the lookup order in bind. The nine NavigationCommonItemViews fill
     * feedBack, headAdLayout, customLayout, hotApp, moonPhase, rateOurApp, settings, share and
     * vipLayout in that order, and the two MyMarqueeText views fill cityName and temperature.
     */
    public NavHeaderHolder(ConstraintLayout constraintLayout, NavigationCommonItemView navigationCommonItemView, NavigationCommonItemView navigationCommonItemView2, WeatherIConImageView weatherIConImageView, NavigationCommonItemView navigationCommonItemView3, NavigationCommonItemView navigationCommonItemView4, NavigationCommonItemView navigationCommonItemView5, NavigationCommonItemView navigationCommonItemView6, NavigationCommonItemView navigationCommonItemView7, NavigationCommonItemView navigationCommonItemView8, NavigationCommonItemView navigationCommonItemView9, MyMarqueeText myMarqueeText, MyMarqueeText myMarqueeText2) {
        this.variant = 1;
        this.root = constraintLayout;
        this.feedBack = navigationCommonItemView;
        this.headAdLayout = navigationCommonItemView2;
        this.weatherStateIcon = weatherIConImageView;
        this.customLayout = navigationCommonItemView3;
        this.hotApp = navigationCommonItemView4;
        this.moonPhase = navigationCommonItemView5;
        this.rateOurApp = navigationCommonItemView6;
        this.settings = navigationCommonItemView7;
        this.share = navigationCommonItemView8;
        this.vipLayout = navigationCommonItemView9;
        this.cityName = myMarqueeText;
        this.temperature = myMarqueeText2;
    }
}
