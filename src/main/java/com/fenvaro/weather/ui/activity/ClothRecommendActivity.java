/*
 * Shows the clothing recommendation detail for one city by passing the intent's cityId to a
 * ClothDetailFragment. A missing or negative id finishes the activity, while an id with no
 * matching city leaves the screen without a fragment.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.holders.ClothDetailFragment;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import layouts.ClothRecommendBinding;

import androidx.viewbinding.ViewBinding;

public class ClothRecommendActivity extends BaseActivity<ClothRecommendBinding> {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final ViewBinding createViewBinding() {
        return ClothRecommendBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        int cityId = intent.getIntExtra("cityId", -1);
        // The default of -1 means that an absent extra is treated like a negative id and closes
        // the screen.
        if (cityId < 0) {
            finish();
            return;
        }

        City city = WeatherDataManager.findCityById(cityId);
        // Unlike a bad id, an unknown city does not finish the activity. Only the title and the
        // hidden divider from initData are shown.
        if (city == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        Fragment fragment = new ClothDetailFragment();
        fragment.setArguments(bundle);
        showFragmentSafely(fragment, R.id.fragment_layout);
    }

    @Override
    public final void initData() {
        binding.titleBar.setTitle(getString(R.string.w_smart_cloth_recommend_title));
        binding.divider.setVisibility(View.GONE);
    }

}
