/*
 * Shows one Japan information page inside a titled frame. start puts the content type and position
 * into an intent and launches it through AdLauncher. createViewBinding inflates
 * activity_country_weather_video and fails with the missing view's name if a part is absent.
 * initData wires the back button, picks the fragment and title by content type, passes the city's
 * coordinates and the page type as arguments, and shows the fragment in fragment_layout. The
 * activity closes itself when there is no current city or the content type is unknown.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ads.AdLauncher;
import alvavio.JpOtherWeatherFragment;
import app.binding.TitledFrameBinding;
import app.horoscope.ui.BaseBindingFragment;
import app.notify.NotificationWeatherUtils;
import app.typhoon.TyphoonFragment;
import app.weather.handlers.ReportFragment;
import weather.volcano.VolcanoEarthquakeFragment;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import fenvaro.lib.weather.weather_data.City;

import kotlin.collections.y_2;

/**
 * Hosts one Japan information page for the city at "position": "key_content_type" 1 is volcano and
 * earthquake, 2 the weather report, 3 typhoon, 4 the other weather pages ("key_page_type" picks
 * the page).
 */
public class AlvaVioInfoActivity extends BaseActivity<TitledFrameBinding> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Callers pass contentType 1 to 4; any other value makes initData close the page.
     */
    public static void start(Context context, int position, int contentType) {
        Intent intent = new Intent(context, AlvaVioInfoActivity.class);
        intent.putExtra("key_content_type", contentType);
        intent.putExtra("position", position);
        AdLauncher.startIntentWithAd(context, intent);
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent; the root must be a LinearLayout for the cast when the binding
        // is built.
        View root = getLayoutInflater().inflate(R.layout.activity_country_weather_video, null, false);
        // missingId tracks the view being looked up, so the exception names the first view not
        // found.
        int missingId = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) y_2.f(missingId, root);
        if (fragmentLayout != null) {
            missingId = R.id.title_bar;
            LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(missingId, root);
            if (titleBar != null) {
                return new TitledFrameBinding((LinearLayout) root, fragmentLayout, titleBar);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Left empty; all setup happens in initData, which needs the current city.
     */
    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        binding.titleView.setOnBackListener(view -> onBackPressed());
        // Without a city there are no coordinates to pass, so the page closes at once.
        City city = getCurrentCity();
        if (city == null) {
            finish();
            return;
        }
        BaseBindingFragment<?> fragment;
        int titleRes;
        // A missing extra reads as DEFAULT_FLAG 0, which falls to default and closes the page.
        // Example: start(context, 0, 3) gives TyphoonFragment with the weather_jp_typhoon title.
        switch (getIntent().getIntExtra("key_content_type", DEFAULT_FLAG)) {
            case 1:
                fragment = new VolcanoEarthquakeFragment();
                titleRes = R.string.weather_jp_volcano_earthquake;
                break;
            case 2:
                fragment = new ReportFragment();
                titleRes = R.string.weather_jp_report;
                break;
            case 3:
                fragment = new TyphoonFragment();
                titleRes = R.string.weather_jp_typhoon;
                break;
            case 4:
                fragment = new JpOtherWeatherFragment();
                titleRes = R.string.weather_jp_other_info;
                break;
            default:
                finish();
                return;
        }
        binding.titleView.setTitle(getString(titleRes));
        Bundle args = new Bundle();
        // The coordinates come from the current city's data; the page type falls back to 0 when
        // the intent lacks key_page_type.
        args.putDouble("KEY_LONGITUDE", city.cityData.longitude);
        args.putDouble("KEY_LATITUDE", city.cityData.latitude);
        args.putInt("KEY_PAGE_TYPE", getIntent().getIntExtra("key_page_type", 0));
        fragment.setArguments(args);
        // The fragment's container is the frame found as fragment_layout in createViewBinding.
        NotificationWeatherUtils.showFragmentDialog(this, R.id.fragment_layout, fragment);
    }
}
