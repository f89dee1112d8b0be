package com.fenvaro.weather.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import com.fenvaro.common.component.activity.BaseAnimLauncherWithVipActivity;
import com.fenvaro.weather.R;

import app.holders.AnimatorHolder;
import app.task.ObserverDispatcher;
import app.util.WeatherUtils;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

/**
 * The launcher: splash with the app's title, then the first-run guide, or the main screen once
 * cities exist.
 */
public class LaunchActivity extends BaseAnimLauncherWithVipActivity {

    @Override
    public AnimatorHolder getLaunchConfig() {
        return new AnimatorHolder(getString(R.string.app_name), 0, ColorStateList.valueOf(Color.WHITE));
    }

    @Override
    public boolean isCustomLaunch() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Once the city list is known, the one-shot observer checks the start-up condition.
        WeatherDataManager.cityListLiveData.observe(this, new ObserverDispatcher(this, 4));
    }

    /**
     * The terms were accepted and consent is settled: the splash countdown starts as on later
     * launches.
     */
    @Override
    public void onLaunchComplete() {
        startTimer(getSplashDelayMillis());
        setTimerActive(true);
    }

    /**
     * The guide until it has been shown and a city exists; the main screen after that.
     */
    @Override
    public Class getNextActivityClass() {
        if (WeatherUtils.getCachedBoolean(this, "KEY_APP_LAUNCH_GUIDE_SHOW", true) || !WeatherUtils.isExistCities()) {
            return ActivityLocalGuide.class;
        }
        return MainActivity.class;
    }
}
