/*
 * Opens the station screen with the back ad switched off. Before the parent's onCreate runs, it
 * disables back ads on the AdManager and sets the static flags
 * ExitAdLifecycleObserver.needsRefresh and AdLauncher.pendingShow to true.
 */
package com.fenvaro.weather.ui.activity;

import ads.AdManager;

import adconfig.AdsConfig;

import android.os.Bundle;

import ads.AdLauncher;
import ads.ExitAdLifecycleObserver;
import ads.loader.PrivacyDialog;

import com.fenvaro.weather.base.application.BaseApplication;

public class IntentStationNoBackAdActivity extends IntentStationActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AdsConfig adsConfig = PrivacyDialog.adsConfig;
        AdManager.getInstance(BaseApplication.instance).setBackAdEnabled(false);
        ExitAdLifecycleObserver.needsRefresh = true;
        AdLauncher.pendingShow = true;
        super.onCreate(savedInstanceState);
    }
}
