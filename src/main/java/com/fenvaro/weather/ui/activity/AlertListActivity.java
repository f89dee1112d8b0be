/*
 * Hosts the alert list fragment for the current city. createViewBinding inflates the alert layout
 * and insists that three views exist, failing with the missing view's resource name otherwise.
 * initData then either closes the screen when there is no current city or wires the back action
 * and attaches a fragment that carries the city id.
 */
package com.fenvaro.weather.ui.activity;

import alert.AlertListFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.ActivityAlertListBinding;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import fenvaro.lib.weather.weather_data.City;

import app.task.WeatherClickAction;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

public class AlertListActivity extends BaseActivity<ActivityAlertListBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_weather_alert, null, false);
        int viewId = R.id.fragment_layout;
        // Each required view is looked up in turn, and viewId is advanced before each lookup, so a
        // failure leaves viewId on the view that could not be found.
        FrameLayout fragmentLayout = (FrameLayout) y_2.f(viewId, view);
        if (fragmentLayout != null) {
            viewId = R.id.small_horizon_banner_ad;
            // The banner ad view must be present, but it is not passed into the binding.
            if ((SmallHorizonBannerAdView) y_2.f(viewId, view) != null) {
                viewId = R.id.title_bar;
                LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(viewId, view);
                if (titleBar != null) {
                    return new ActivityAlertListBinding((ConstraintLayout) view, fragmentLayout, titleBar);
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the fragment layout and banner
        // are found but the title bar is not, the message names title_bar.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        City city = getCurrentCity();

        // Without a current city there is nothing to show, so the activity closes and no fragment
        // is attached.
        if (city == null) {
            finish();
            return;
        }

        getResources().getConfiguration();
        binding.titleView.setOnBackListener(new WeatherClickAction(this, 0));
        int fragmentLayoutId = R.id.fragment_layout;
        // The city id reaches the fragment only through the "cityId" argument in its Bundle.
        int cityId = city.cityData.cityId;
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        Fragment fragment = new AlertListFragment();
        fragment.setArguments(bundle);
        showFragmentSafely(fragment, fragmentLayoutId);
    }
}
