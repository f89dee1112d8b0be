/*
 * Shows a SmartInfoSettingView filling the binding's container under a titled bar, using a
 * generated binding instead of manual view lookups.
 */
package com.fenvaro.weather.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.quavitia.weather.smart.setting.SmartInfoSettingView;

import app.util.WeatherUtils;

import smart.SmartSettingBinding;

import androidx.viewbinding.ViewBinding;

public class SmartSettingInfoActivity extends BaseActivity<SmartSettingBinding> {

    @Override
    public final ViewBinding createViewBinding() {
        return SmartSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        binding.titleBar.setTitle(getString(R.string.w_smart_common_setting_title));
        binding.container.addView(new SmartInfoSettingView(this, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Left, right and bottom get 16 dp in pixels and the top gets half of that pixel value; if
        // dpToPx returns 32, the top is 16.
        int padding = (int) WeatherUtils.dpToPx(16f);
        binding.container.setPadding(padding, padding / 2, padding, padding);
        binding.emptyView.setVisibility(View.GONE);
    }
}
