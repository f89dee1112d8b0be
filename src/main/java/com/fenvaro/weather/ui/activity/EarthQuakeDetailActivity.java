/*
 * Shows the earthquake page for the current city and closes at once if there is none. The title
 * joins the earthquake label and the city name with a middle dot. The layout is configured with
 * the city id and two text colours. If the layout already has a child, its map view gets the
 * shared transition name. When the launching intent asks for the custom animation, the layout
 * stays hidden for 500 ms and then starts its transform. onDestroy unregisters the layout from
 * ViewTypes.earthquakeMapPage.
 */
package com.fenvaro.weather.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.EarthquakeBinding;
import app.ids.ColorResources;
import app.base.resources.ViewTypes;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import fenvaro.lib.weather.weather_data.City;

import velvatia.EarthquakeSceneBinding;

public class EarthQuakeDetailActivity extends BaseActivity<EarthquakeBinding> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        City city = getCurrentCity();
        if (city == null) {
            finish();
            return;
        }
        binding.titleView.setTitle(getString(R.string.co_earthquake) + "·" + city.cityData.displayName);
        binding.earthquakeLayout.setCpEarthQuakePage(city.cityData.cityId,
                ColorResources.white_FFFFFF,
                ColorResources.white_B3FFFFFF);
        binding.earthquakeLayout.setGoogleTipsColor(Color.WHITE);

        // The guard keeps getChildAt(0) from returning null when the page has not added its scene
        // view.
        if (binding.earthquakeLayout.getChildCount() > 0) {
            // 获取google map view,设置transitionname
            EarthquakeSceneBinding viewHolder = EarthquakeSceneBinding.bind(binding.earthquakeLayout.getChildAt(0));
            // The transition name comes from a string resource, so the launching screen can match
            // it by using the same resource.
            viewHolder.mapView.setTransitionName(getString(R.string.setting_transition_name_item));
        }
        // The extra defaults to false, so the layout is shown at once unless the caller opts in.
        boolean isCustomAnim = getIntent().getBooleanExtra("key_use_custom_anim", false);
        if (isCustomAnim) {
            binding.earthquakeLayout.setVisibility(View.INVISIBLE);
            // The layout is hidden first so it does not appear before postStartTransform runs,
            // half a second later.
            new Handler().postDelayed(() -> {
                binding.earthquakeLayout.postStartTransform();
                binding.earthquakeLayout.setVisibility(View.VISIBLE);

            }, 500);
        }

        binding.titleView.setOnBackListener(view -> onBackPressed());

    }

    @Override
    public final @NonNull
    ViewBinding createViewBinding() {
        return EarthquakeBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the layout that setCpEarthQuakePage configured.
        ViewTypes.earthquakeMapPage.unregister(binding.earthquakeLayout);
    }
}
