package com.fenvaro.promotion.ads.helper

import ads.loader.PrivacyDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the loaded app-open ad over a blank screen and closes once the ad is gone (at once when
 * there is no ad to show).
 */
class AppOpenAdsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = PrivacyDialog.adsConfig.getInstance(application)
        if (!helper.hasAppOpenAd(this)) {
            finish()
            return
        }
        helper.showAppOpenAdOnActivity(this) { finish() }
    }
}
