/*
 * Shows the air quality detail page for the current city. It closes at once when there is no
 * current city. Otherwise it titles the page with the air quality string and the city's display
 * name, then binds the shared air quality page binder to the layout with two white colour
 * resources. When Google Play services are not available, it also recolours text in the map view
 * group. The static launch method starts this screen through the ad launcher and passes a position
 * extra.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.b0_2;

import com.fenvaro.common.component.uihelper.aqi.CpAqiDetailPageLayout;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.google.android.gms.common.GoogleApiAvailability;

import fenvaro.lib.weather.weather_data.City;

import app.ids.ColorResources;

import app.ids.ViewIds;

import ads.AdLauncher;

import app.weather.model.CityData;

import app.base.resources.ViewTypes;

import app.binding.ActivityAqiDetailBinding;

import kotlin.collections.y_2;

import app.util.CrashReporter;

import androidx.viewbinding.ViewBinding;

public class AqiDetailActivity extends BaseActivity<ActivityAqiDetailBinding> {
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_aqi_detail, null, false);
        int viewId = R.id.aqi_layout;
        // Both views are required, and viewId tracks the one being looked up so the exception
        // below can name the view that is missing.
        CpAqiDetailPageLayout aqiLayout = (CpAqiDetailPageLayout) y_2.f(viewId, view);
        if (aqiLayout != null) {
            viewId = R.id.title_bar;
            LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(viewId, view);
            if (titleBar != null) {
                return new ActivityAqiDetailBinding((LinearLayout) view, aqiLayout, titleBar);
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        City currentCity = getCurrentCity();
        if (currentCity == null) {
            finish();
            return;
        }

        final CityData cityData = currentCity.cityData;
        // The title is built as the air quality string, a middle dot, then the city's display
        // name.
        binding.titleView.setTitle(getString(R.string.air_quality) + "·" + currentCity.cityData.displayName);

        CpAqiDetailPageLayout aqiLayout = binding.aqiDetailPage;
        int cityId = cityData.cityId;
        int white_FFFFFF = ColorResources.white_FFFFFF;
        int white_B3FFFFFF = ColorResources.white_B3FFFFFF;
        // The city index is stored and old children are removed before the binder attaches, so the
        // page is rebuilt from an empty layout for this city.
        aqiLayout.cityIndex = cityId;
        aqiLayout.removeAllViews();
        b0_2 aqiBinder = ViewTypes.airQualityPage;
        aqiBinder.bind(aqiLayout);
        // Both colour resource ids are resolved to colour ints through the layout's resources
        // before being passed along with the layout.
        b0_2.m(aqiLayout.getResources().getColor(white_FFFFFF), aqiLayout.getResources().getColor(white_B3FFFFFF), aqiLayout);
        // The binder receives the city id last, after the layout and colours have been set.
        aqiBinder.setCity(cityId, aqiLayout);

        // Any Throwable from the map step is printed and reported to CrashReporter rather than
        // thrown, so a failure here does not stop the activity from opening.
        try {
            int gmsMapViewId = ViewIds.base_google_map_GmsMapView;
            try {
                // Google Play services not available
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.instance) != 0) {
                    ViewGroup gms_map = (ViewGroup) aqiLayout.findViewById(gmsMapViewId);
                    aqiLayout.bindTextColor(aqiLayout.getResources().getColor(white_FFFFFF), gms_map);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                CrashReporter.recordError(throwable);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CrashReporter.recordError(throwable);
        }
    }

    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, AqiDetailActivity.class);
        // The caller's position travels in the "position" extra, and the screen is started through
        // AdLauncher instead of a direct startActivity call.
        intent.putExtra("position", position);
        AdLauncher.startIntentWithAd(context, intent);
    }
}
