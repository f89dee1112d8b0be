/*
 * When the view is attached, it loads a banner through AdManager, and when it is detached, it
 * unloads that banner, unless PricingPhaseParser reports the user as ad-free. A load counter is
 * shared by every instance and is passed to the AdsLoadRule, which chooses between loadBannerAd
 * and loadDefaultBanner. adMode records that choice so that detaching unloads the matching banner.
 * During measuring, the view's height is capped while its width follows the parent.
 */
package com.quavitia.lib_kotlin_common.promotion.ads.banner

import ads.AdManager
import ads.BannerAdCallback
import i9.AdsLoadRule
import i9.DefaultAdsLoadRule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import android.content.res.Resources
import android.util.TypedValue

import app.airquality.PricingPhaseParser

import kotlin.collections.y_2

class SmallBannerAds : LinearLayout {

    companion object {
        /**
         * The counter is static, so it counts banner loads across every SmallBannerAds in the
         * process.
         */
        @JvmField
        var loadCounter = 0
    }

    /**
     * Holds 1 after loadBannerAd and 0 after loadDefaultBanner, and onDetachedFromWindow picks
     * unload code 206 or 200 from it.
     */
    var adMode: Int = 0
    var started = false

    var adsLoadRule: AdsLoadRule = DefaultAdsLoadRule()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On an ad-free attach, any child views are cleared and the method returns before started
        // is set.
        if (PricingPhaseParser.isAdFree(context)) {
            removeAllViews()
            return
        }

        // started keeps a repeated attach from loading a second banner while one is loaded.
        if (started) {
            return
        }

        started = true

        if (adsLoadRule.showBdAds(loadCounter)) {
            adMode = 1
            AdManager.getInstance(context).loadBannerAd(context, this, adListener)
        } else {
            adMode = 0
            AdManager.getInstance(context).loadDefaultBanner(
                    context, this, "", 0, adListener
            )
        }

        // Incremented once per banner load, so the next view's choice depends on how many
        // loaded before it.
        loadCounter++
        adsLoadRule.showBdAds(loadCounter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // runCatching stops a failed unload from propagating, so started is still reset afterwards
        // and the next attach loads again.
        runCatching {
            if (adMode == 1) {
                AdManager.getInstance(context).unloadBanner(206, this)
            } else {
                AdManager.getInstance(context).unloadBanner(200, this)
            }
            removeAllViews()

        }.onFailure { it.printStackTrace() }
        started = false

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is capped at 72dp, while the parent's width spec passes through
        // unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72.0f, Resources.getSystem().displayMetrics).toInt(), View.MeasureSpec.AT_MOST))
    }

    val adListener = BannerAdCallback(this, 1)
}
