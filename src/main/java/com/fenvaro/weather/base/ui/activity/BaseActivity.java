/*
 * Generic base screen built around a view binding. onCreate runs a fixed order: create the binding
 * and set it as content, apply insets and bar style, observe primaryData, then initData, initViews
 * and the bus listeners. A single loading dialog is held in a field and cleared on dismiss. The
 * font scale comes from the cached "setting_font_scale", where -1 means follow the system scale.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.BaseNormalActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.dialog.LoadingDialogFragment;

import app.util.WeatherUtils;

import app.state.AppLiveData;

import observers.ActivityObserver;

public abstract class BaseActivity<V extends ViewBinding> extends BaseNormalActivity {
    public V binding;
    public LoadingDialogFragment loadingDialog;

    /**
     * A dialog is built and shown only when none is held. While one is held, further calls do
     * nothing until dismissLoadingDialog clears the field.
     */
    public final void showLoadingDialog(@StringRes int res) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            int backgroundRes = R.drawable.shape_rect_white_r10;
            if (backgroundRes != 0)
                loadingDialog.backgroundRes = backgroundRes;
            loadingDialog.indicatorColor = R.color.gold_FA9E2B;
            loadingDialog.textColorRes = R.color.black;
            if (loadingDialog.isVisible())
                return;
            loadingDialog.messageResId = res;
            loadingDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * The field is cleared even if dismiss throws, so the next show creates a fresh dialog.
     */
    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            loadingDialog = null;
        }
    }

    public void setupLayout(View view) {
        setScreenFitTopAndBottom(view);
        setTransparentStatusBar();
        setSystemBarsStyle();
    }

    public void observeViewModel() {
        // The observer is tied to this activity's lifecycle and is removed when it is destroyed.
        AppLiveData.primaryData.observe(this, new ActivityObserver(this, 0));
    }

    public abstract ViewBinding createViewBinding();

    public abstract void initViews();

    public abstract void initData();

    public void observeRecreateEvent() {
        // Any post to "recreate_activity" recreates each BaseActivity observing it at that moment.
        LiveEventBus.get("recreate_activity").observe(this, o -> {
            recreate();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long l = System.currentTimeMillis();
        Log.d("BaseActivity", "create ");
        // Unchecked cast; createViewBinding must return an instance of V, or the failure appears
        // here or at first use.
        binding = (V) createViewBinding();
        setContentView(binding.getRoot());
        setupLayout(binding.getRoot());
        observeViewModel();
        // initData runs before initViews, so view setup can rely on loaded data.
        initData();
        initViews();
        observeRecreateEvent();
        // Any String posted to "finish_activity" finishes each observing BaseActivity.
        LiveEventBus.get("finish_activity", String.class).observe(this, s -> {
            finish();
        });
        // Logs how many milliseconds the setup above took.
        Log.d("BaseActivity", "time = " + (System.currentTimeMillis() - l));
    }

    @Override
    public final float getFontScale() {
        // The default of -1 signals that the user has set no override.
        return WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_font_scale", -1.0F);
    }

    @Override
    public final Resources getResources() {
        float userConfigScale = getFontScale();
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (userConfigScale != -1) {
            userConfigScale = getFontScale();
            if (configuration.fontScale != userConfigScale) {
                // Here only negative values become 1, so a cached 0 is applied as is.
                configuration.fontScale = userConfigScale < 0 ? 1 : userConfigScale;
                DisplayMetrics metrics = res.getDisplayMetrics();
                res.updateConfiguration(configuration, metrics);
            }
        } else {
            float sysFontScale = WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_sys_font_scale", -1.0F);
            if (configuration.fontScale != sysFontScale && sysFontScale != -1) {
                configuration.fontScale = sysFontScale;
                DisplayMetrics metrics = res.getDisplayMetrics();
                res.updateConfiguration(configuration, metrics);
            }
        }
        return res;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed while the fragment manager is still usable, before
        // super.onDestroy.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        float sysFontScale = WeatherUtils.getSysFontScale();
        WeatherUtils.putCachedFloat(WeatherUtils.application, "setting_sys_font_scale", sysFontScale);
    }
}
