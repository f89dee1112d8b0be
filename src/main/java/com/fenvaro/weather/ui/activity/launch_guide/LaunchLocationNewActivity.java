/*
 * First-run location step. It shows a location guide fragment together with an allow button, a
 * link to the city manager and a banner ad. The permission launcher starts locating when any
 * requested permission is granted. Otherwise it fires the link's click listener, which opens the
 * main screen and finishes this activity. While isLocating is true, the back key shows a toast
 * instead of leaving.
 */
package com.fenvaro.weather.ui.activity.launch_guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.activity.MainActivity;

import fenvaro.lib.weather.weather_data.WeatherRepository;

import app.task.ObserverDispatcher;
import app.task.WeatherClickAction;

import app.guide2.LocationGuideFragment;
import app.location.WeatherLocator;

import app.util2.ObjectPool;

import app.util.WeatherUtils;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

import app.binding.AdBannerBinding;

public class LaunchLocationNewActivity extends BaseActivity<AdBannerBinding> {
    public final static int DEFAULT_STATE = 0;

    /**
     * This fragment is created with the activity and placed into fragment_layout by initViews.
     */
    public final LocationGuideFragment locationHelper = new LocationGuideFragment();
    /**
     * While this flag is true, onBackPressed refuses to leave the screen.
     */
    public boolean isLocating = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The launcher is registered in a field initializer because AndroidX requires
     * registerForActivityResult to run before the activity is started. The result maps each
     * requested permission to whether it was granted.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher2 = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        // Either location permission is enough to locate; with none the guide goes on without a
        // located city.
        if (result.containsValue(true)) {
            WeatherLocator.startLocating();
        } else {
            // This path depends on the link's listener set in initData; before that listener
            // exists, the call does nothing.
            binding.textView.callOnClick();
        }
    });

    @NonNull
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_launch_location_new, null, false);
        // Each required child view must exist, otherwise the missing id is reported
        int id = R.id.btn_allow;
        AppCompatButton button = (AppCompatButton) y_2.f(id, view);
        if (button != null) {
            id = R.id.btn_goto_city_manager;
            AppCompatTextView textView = (AppCompatTextView) y_2.f(id, view);
            if (textView != null) {
                id = R.id.fragment_layout;
                FrameLayout frameLayout = (FrameLayout) y_2.f(id, view);
                if (frameLayout != null) {
                    id = R.id.small_horizon_banner_ad;
                    SmallHorizonBannerAdView adView = (SmallHorizonBannerAdView) y_2.f(id, view);
                    if (adView != null) {
                        // All four child views are kept in the binding, in the order the lookups
                        // ran.
                        return new AdBannerBinding((ConstraintLayout) view, button, textView, frameLayout, adView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Stores 0 under the Background_type key in the cached settings before the guide fragment
        // is shown.
        WeatherUtils.putCachedInt(this, 0, "Background_type");
        showFragmentSafely(locationHelper, R.id.fragment_layout);

        // The observer is tied to this activity's lifecycle, so it only receives repository
        // updates while the activity is active and is removed when it is destroyed.
        WeatherRepository.liveData.observe(this, new ObserverDispatcher(this, 6));

        binding.adBanner.loadAd(new ObjectPool(7));
    }

    @Override
    public final void initData() {
        getWindow().setBackgroundDrawableResource(R.drawable.ic_launch_guide_bg_setting);

        // The allow button gets its click action here, while the link's listener below is written
        // inline.
        binding.button.setOnClickListener(new WeatherClickAction(this, 4));
        binding.textView.setOnClickListener(v -> {
            // The main screen opens the city manager itself when no city was located.
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the guide from the back stack, so Back on the main screen does not
            // return here.
            finish();
        });

    }

    @Override
    public final void initWindow() {
    }

    @Override
    public final void onBackPressed() {
        // This blocks leaving while a location lookup is running.
        if (isLocating) {
            WeatherUtils.showToastRes(this, R.string.co_locating);
            return;
        }
        super.onBackPressed();
    }


}
