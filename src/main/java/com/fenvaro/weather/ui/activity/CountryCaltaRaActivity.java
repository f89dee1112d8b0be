/*
 * Hosts a CaltaRaFragment for the country code passed in the intent, under a title bar with back
 * and refresh-icon buttons. createViewBinding resolves the frame and title bar or throws with the
 * missing id. initViews loads the fragment once, and initData configures the title bar and routes
 * both buttons to CountryCaltaRaAction with codes 0 and 1. When the activity is destroyed, the
 * static country video arguments are cleared.
 */
package com.fenvaro.weather.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.task.CountryCaltaRaAction;
import app.binding.TitledFrameBinding;
import app.util.CrashReporter;
import app.util.WeatherUtils;
import app.caltara.CaltaRaFragment;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import videocache.CountryVideoCache;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

public class CountryCaltaRaActivity extends BaseActivity<TitledFrameBinding> {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final ViewBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_country_weather_video, null, false);
        // missingId tracks the last id looked up, so the exception names the view that was not
        // found.
        int missingId = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) y_2.f(missingId, root);
        if (fragmentLayout != null) {
            missingId = R.id.title_bar;
            LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(missingId, root);
            if (titleBar != null) {
                // The root is cast to LinearLayout, so the layout's top element must be a
                // LinearLayout or this cast fails.
                return new TitledFrameBinding((LinearLayout) root, fragmentLayout, titleBar);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        loadCountryWeather();
    }

    @Override
    public final void initData() {
        binding.titleView.setTitle(getResources().getString(R.string.co_app_name));
        binding.titleView.setOnBackListener(new CountryCaltaRaAction(this, 0));
        // The end image is made visible and given the refresh icon. Taps on it go to action code
        // 1.
        binding.titleView.getEndView().setVisibility(View.VISIBLE);
        binding.titleView.getEndView().setImageResource(R.drawable.ic_radar_refresh_white_24dp);
        binding.titleView.setOnEndImageClickListener(new CountryCaltaRaAction(this, 1));
    }

    public final void loadCountryWeather() {
        // Having no network only shows a toast; the fragment is still created and shown.
        if (!WeatherUtils.isNetworkConnectedCompat(getApplicationContext())) {
            showToast(R.string.network_connection_error);
        }
        // The container is emptied before a new fragment is added, so repeated loads do not stack
        // views.
        binding.frameContainer.removeAllViews();
        // The code may be null when the extra is absent, and it is passed on unchanged under
        // "KEY_COUNTRY_CODE".
        String code = getIntent().getStringExtra("key_country_id");
        Fragment fragment = new CaltaRaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COUNTRY_CODE", code);
        fragment.setArguments(bundle);
        showFragmentSafely(fragment, R.id.fragment_layout);

        CrashReporter.logMessage("code = " + code);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static cache field is reset here, so arguments left from this screen are not seen by
        // a later one.
        CountryVideoCache.countryVideoArgs = null;
    }
}
