package com.fenvaro.weather.base.ads

import a.AdManager
import android.animation.ObjectAnimator
import android.util.Log
import com.fenvaro.weather.base.application.BaseApplication
import app.airquality.PricingPhaseParser
import ads.SmallNativeAdCallback
import ads.holder.AdHolder

open class SmallNativeAdView protected constructor() : LinearLayoutAds(null) {
    var autoLoadAd: Boolean = false
    var autoDestroy: Boolean = false
    var autoVisibility: Boolean = false

    var nativeAd: AdHolder? = null
    var loading: Boolean = false
    var counted = false
    var animator: ObjectAnimator? = null;

    companion object {
        @JvmField
        var activeAdCount = 0
    }

    fun loadAd() {
        if (!PricingPhaseParser.isAdFree(BaseApplication.instance)) {
            // An ad already held or a load in flight makes this a no-op, so repeated attaches
            // never stack loads.
            if (nativeAd != null) {
                return
            }

            if (loading) {
                return
            }

            loading = true
            removeAllViews()
            // Reset so the next removeAd decrements activeAdCount exactly once for this load.
            counted = false

            val adsHelper = AdManager.getAdsHelper(BaseApplication.instance)
            val callback = SmallNativeAdCallback(this)
            val adSources = adsHelper.adSources
            if (adSources.isNotEmpty()) {
                adsHelper.load(context, adSources.listIterator(), this, 300, 0, 0, callback)
            }
            // Counted even when adSources is empty and no load starts; removeAd still balances it.
            activeAdCount += 1
        }
    }

    fun removeAd() {
        kotlin.runCatching {
            AdManager.getAdsHelper(BaseApplication.instance)
                .removeAd(300, this)
            nativeAd?.apply {
                destroy()
                nativeAd = null
            }
            removeAllViews()
            animator?.apply {
                this@SmallNativeAdView.clearAnimation()
                cancel()
                animator = null
            }
            // counted guards against a second decrement when removeAd runs twice, e.g. manual call
            // then detach.
            if (!counted) {
                counted = true
                activeAdCount -= 1
            }
            // Cleared last so a failure earlier in the block leaves loading set and blocks
            // reloads.
            loading = false
        }.onFailure {
            Log.e("SmallNativeAdView", "remove ad err:" + it.message)
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoLoadAd) {
            try {
                loadAd()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Ad is released before the superclass detaches, while the view is still attached.
     */
    final override fun onDetachedFromWindow() {
        if (autoDestroy) {
            removeAd()
        }
        super.onDetachedFromWindow()
    }
}
