/*
 * Shows the hourly weather detail for the current city. The static start method packs a position
 * extra and launches through AdLauncher. initData reads the current city, finishing the activity
 * when there is none, and sets the title to the city's display name. It then takes the result of
 * subListFromNow over the city's hourly forecasts and shows an HourlyWeatherFragment built from
 * its first entry and the position. initViews does nothing.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.binding.TitledAdFrameBinding;
import ads.AdLauncher;
import app.ui.HourlyWeatherFragment;
import app.util.WeatherUtils;
import app.weather.model.HourlyForecast;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import fenvaro.lib.weather.weather_data.City;

import java.util.List;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

public class CurrentWeatherActivity extends BaseActivity<TitledAdFrameBinding> {
    public City currentCityInfo;

    /**
     * The position is carried as the "position" extra, and the launch goes through
     * AdLauncher.startIntentWithAd instead of a direct startActivity.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, CurrentWeatherActivity.class);
        intent.putExtra("position", position);
        AdLauncher.startIntentWithAd(context, intent);
    }

    @Override
    public final ViewBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_current_weather, null, false);
        int missingId = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) y_2.f(missingId, root);
        if (fragmentLayout != null) {
            // The root must be a LinearLayout for this cast to succeed.
            LinearLayout rootLayout = (LinearLayout) root;
            // The banner ad view is only required to exist; it is not kept in the binding.
            missingId = R.id.small_horizon_banner_ad;
            if ((SmallHorizonBannerAdView) y_2.f(missingId, root) != null) {
                missingId = R.id.title_bar;
                LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(missingId, root);
                if (titleBar != null) {
                    return new TitledAdFrameBinding(rootLayout, fragmentLayout, titleBar);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        currentCityInfo = getCurrentCity();
        // Without a current city there is nothing to show, so the activity closes before touching
        // the title.
        if (currentCityInfo == null) {
            finish();
            return;
        }
        binding.titleView.setTitle(currentCityInfo.cityData.displayName);
        List<HourlyForecast> items = WeatherUtils.subListFromNow(0,currentCityInfo.getHourlyForecasts());
        boolean isListEmpty = WeatherUtils.isListEmpty(items);
        // An empty or missing forecast list leaves the title set but shows no fragment, and the
        // activity stays open.
        if(isListEmpty){
            return;
        }

        // A missing position extra reaches the fragment as -1, together with the first forecast
        // entry and the flag true.
        Fragment fragment = HourlyWeatherFragment.newInstance(getIntent().getIntExtra("position", -1),
                items.get(0), true);
        showFragmentSafely(fragment, R.id.fragment_layout);
    }
}
