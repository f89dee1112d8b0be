/*
 * Keeps a registry of ad loaders, grouped by format slot and numeric id, and walks it through list
 * iterators whose wrapper callbacks receive the remaining iterator along with the original
 * arguments. Every load path first checks canShowAds, so nothing is requested without consent or
 * an exemption. The process lifecycle drives app-open ads: ON_CREATE restores a persisted open
 * counter, and ON_START schedules show after a 100 ms delay. Interstitials are paced by an
 * AdFrequency counter, and when no ad is due, a promotion activity can be launched instead.
 * resetState rebuilds the counters and releases every registered loader.
 */
package ads.loader

import ads.callback.AdApplication
import ads.listener.LoadListener
import ads.callback.AppOpenCallback
import ads.callback.InterstitialCallback
import ads.listener.FullLoadListener
import ads.callback.WebLifecycle
import ads.consent.PremiumChecker
import ads.frequency.AdFrequency
import ads.holder.AdHolder
import app.ads.MobileAdsInitializer
import ads.interstitial.AdUnitIds
import ads.interstitial.InterstitialLoader
import ads.interstitial.SparseDataReleaser
import release.Releasable
import app.adrevenue.RouteProvider
import ads.retry.RetryCallback
import ads2.AdLoadCallback
import ads2.AppOpenLoader
import ads2.BannerLoadCallback
import ads2.AdLoaderBase
import ads2.AdLoader2
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.banner.BannerAdLoader
import app.ads.banner.BannerSizeLoader
import app.ads.banner.CollapsibleBannerLoader
import app.ads.banner.FallbackBanner
import app.ads.banner.ViewCacheManager
import app.base.BaseResource
import adconfig.AdsConfig
import app.airquality.PricingPhaseParser
import app.livedata.SingleLiveEvent
import app.pool.FullScreenCallback
import app.pool.SparseReleasable
import app.radar.web.RadarWebController
import app.resources2.LargeNativeAdPresenter
import app.resources2.ResourceHolder
import app.resources2.ResourceItem
import app.resources2.SmallNativeAdPresenter
import app.util.cache.ObjectSparseCache
import com.fenvaro.promotion.ads.helper.AppOpenAdsActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.y_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity
import net.fenvaro.android.xmlparser.application.AbstractApplication
import gift.GiftApp

/**
 * Built from the Application alone, and the companion's adsConfig keeps a reference to this
 * constructor as its creator.
 */
class PrivacyDialog(@JvmField val application: Application) : LifecycleEventObserver {
    @JvmField
    val prefs: SharedPreferences = application.getSharedPreferences("ads_helper_config", Context.MODE_PRIVATE)
    @JvmField
    val adProviders: ArrayList<ObjectSparseCache> = ArrayList()
    @JvmField
    val adActivities: ArrayList<Class<*>> = ArrayList()
    @JvmField
    val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(application)
    @JvmField
    val isRequesting: AtomicBoolean = AtomicBoolean(false)
    @JvmField
    var isEnabled: Boolean = true
    @JvmField
    val eventChannel: MutableSharedFlow<Any> = MutableSharedFlow(0, 0, BufferOverflow.SUSPEND)
    @JvmField
    val requestTracker: SingleLiveEvent = SingleLiveEvent()
    @JvmField
    val defaultInterval: Int
    @JvmField
    var frequency: AdFrequency
    @JvmField
    var isWebViewInit = false
    @JvmField
    var isShowingAd = false
    @JvmField
    var activityRef: WeakReference<*>? = null
    @JvmField
    var adContainer: FrameLayout? = null
    @JvmField
    var currentAd: AdHolder? = null
    @JvmField
    var appOpenCount = 0
    @JvmField
    var isAdsReady = false
    @JvmField
    var isLoadingAppOpen = false

    /**
     * Both branches must assign defaultInterval, because it is a val with no initializer.
     */
    init {
        if (application is AdApplication) {
            adProviders.clear()
            val app = this.application as AdApplication
            defaultInterval = 2
            val preferMax = Locale.getDefault().country.uppercase(Locale.getDefault())
            val isRuStore = !TextUtils.isEmpty(preferMax) && TextUtils.equals("RU", preferMax)
            val modules: MutableList<ObjectSparseCache> = ArrayList()
            // Only this provider is added to modules, so adProviders ends up with one entry, and
            // its values cache receives the four format slots below.
            val ruProvider = RouteProvider()
            val adModules = ruProvider.values
            val banner = ViewCacheManager()
            val banners = banner.cacheMap
            // Banner ids run from 200 to 206. Ids 200 to 204 are size loaders that differ only in
            // their numeric argument, and 206 is the id loadDefaultBanner requests.
            banners.put(200, BannerSizeLoader(0))
            banners.put(201, BannerSizeLoader(4))
            banners.put(202, BannerSizeLoader(3))
            banners.put(203, BannerSizeLoader(1))
            banners.put(204, BannerSizeLoader(2))
            banners.put(205, CollapsibleBannerLoader())
            banners.put(206, FallbackBanner())
            adModules.put(0, banner)
            val interstitial = SparseDataReleaser()
            // Interstitial ids are 100, 102 and 103, but every lookup in this class uses only 100.
            val interstitialAd = AdUnitIds(0)
            val interstitials = interstitial.entries
            interstitials.put(100, interstitialAd)
            interstitials.put(102, AdUnitIds(1))
            interstitials.put(103, AdUnitIds(2))
            adModules.put(1, interstitial)
            // Native ids run from 300 to 309 with no 307. Id 302 is the default used by
            // loadDefaultNativeAd.
            val nativeAd = ResourceHolder()
            nativeAd.cache.put(301, ResourceItem(5))
            nativeAd.cache.put(302, ResourceItem(6))
            nativeAd.cache.put(309, ResourceItem(4))
            nativeAd.cache.put(303, ResourceItem(1))
            nativeAd.cache.put(300, SmallNativeAdPresenter())
            nativeAd.cache.put(304, ResourceItem(0))
            nativeAd.cache.put(308, ResourceItem(2))
            nativeAd.cache.put(305, LargeNativeAdPresenter())
            nativeAd.cache.put(306, ResourceItem(3))
            adModules.put(2, nativeAd)
            // The rewarded slot holds id 400. In this class it is touched only when resetState
            // releases every value.
            val rewardedAd = SparseReleasable(1)
            rewardedAd.entries.put(400, BaseResource())
            adModules.put(3, rewardedAd)
            modules.add(ruProvider)
            adActivities.clear()
            adActivities.add(AppOpenAdsActivity::class.java)
            // Runs once per module, so with the single provider AdActivity is added once.
            for (module in modules) {
                adProviders.add(module)
                adActivities.addAll(arrayOf<Class<*>>(AdActivity::class.java).asList())
            }
            adActivities.addAll(app.adActivities())
        } else {
            defaultInterval = 4
        }
        // An IAdsHelperConfig application always gets interval 2. Any other application gets
        // defaultInterval, which is 4 when it is also not an AdApplication.
        frequency = if (this.application is IAdsHelperConfig) {
            AdFrequency(2)
        } else {
            AdFrequency(defaultInterval)
        }
        // Registering in the constructor means activity events are tracked from the moment the
        // helper exists.
        this.application.registerActivityLifecycleCallbacks(ActivityWatcher(this))
        // Lets the process lifecycle call onStateChanged; ON_CREATE arrives first, and ON_START
        // arrives on every return to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Exempt applications skip the consent query entirely; everyone else depends on the consent
     * SDK's canRequestAds result.
     */
    fun canShowAds(): Boolean {
        return if (PremiumChecker.isExempt(application)) {
            true
        } else {
            consentInfo.canRequestAds()
        }
    }

    /**
     * Always requests banner id 200 and passes scenario on as the format, starting from the first
     * provider.
     */
    fun showBanner(context: Context, viewGroup: ViewGroup, scenario: String, size: Int, callback: LoadListener?) {
        if (adProviders.isEmpty()) return
        loadBanner(context, adProviders.listIterator(), viewGroup, 200, scenario, size, 0, 0, callback)
    }

    /**
     * The wrapper receives the iterator, already past the chosen provider, together with every
     * argument, so it holds all it needs to repeat this call.
     */
    fun loadBanner(
        context: Context,
        it: MutableListIterator<ObjectSparseCache>,
        anchor: ViewGroup,
        typeKey: Int,
        format: String,
        size: Int,
        metadata: Int,
        eventType: Int,
        callback: LoadListener?
    ) {
        // Without consent it returns before the wrapper is built, so the caller's listener is
        // never called.
        if (!canShowAds()) return
        if (it.hasNext()) {
            // nextIndex is read before next(), so index is the position of the provider in use;
            // the first call gives 0.
            val index = it.nextIndex()
            // If slot 0 is missing or holds another type, nothing is loaded and no callback fires.
            val loader = it.next().get(0) as? ViewCacheManager
            if (loader != null) {
                val wrapper = LoadCallbackWrapper(callback, index, this, context, it, anchor, typeKey, format, size, metadata, eventType)
                val bannerLoader = loader.cacheMap.get(typeKey, null) as BannerAdLoader?
                if (bannerLoader != null) {
                    val applicationContext = context.applicationContext
                    // When the application says ads should not show, the wrapper gets a success
                    // with no view, so callers finish without a banner.
                    if (applicationContext is Application && applicationContext is AdApplication &&
                        !(applicationContext as AbstractApplication).shouldShowAds()
                    ) {
                        wrapper.onSuccess(null)
                        return
                    }
                    val adView = AdView(context)
                    // The ad size comes from the loader, not from the size parameter, which is
                    // only passed on to the placement calls.
                    adView.adSize = bannerLoader.adSize(context, Int.MIN_VALUE)
                    adView.zza().mute(true)
                    // The container is recorded as pending until releaseBanner removes it.
                    bannerLoader.pendingContainers.add(anchor)
                    // Returns the unit id paired with the view; an empty id means the view is
                    // placed directly without a network request.
                    val adUnit = bannerLoader.resolvePrimaryUnit(context, adView)
                    val adUnitId = adUnit.first
                    val view = adUnit.second
                    if (TextUtils.isEmpty(adUnitId)) {
                        bannerLoader.placeAdInContainer(context, anchor, view, size, metadata, eventType, wrapper)
                    } else {
                        bannerLoader.loadBannerAd(
                            anchor, view, size, metadata, eventType, wrapper,
                            BannerLoadCallback(bannerLoader, context, anchor, view, size, metadata, eventType, wrapper, 0)
                        )
                    }
                } else {
                    // An unregistered id is reported through the wrapper as a failure message
                    // instead of throwing.
                    wrapper.onFailure("Banner $typeKey not exit")
                }
            }
        }
    }

    /**
     * Requests the fallback banner, id 206, with an empty format and zero size, metadata and event
     * type.
     */
    fun loadDefaultBanner(context: Context, anchor: ViewGroup, callback: LoadListener?) {
        if (adProviders.isEmpty()) return
        loadBanner(context, adProviders.listIterator(), anchor, 206, "", 0, 0, 0, callback)
    }

    /**
     * Follows the same shape as loadBanner, using slot 1, id 100 and a RetryCallback that carries
     * the iterator.
     */
    fun loadInterstitial(context: Context, delegate: MutableListIterator<ObjectSparseCache>, listener: InterstitialCallback?) {
        if (!canShowAds()) return
        if (delegate.hasNext()) {
            val index = delegate.nextIndex()
            val loader = delegate.next().get(1) as? SparseDataReleaser
            if (loader != null) {
                val callbackWrapper = RetryCallback(listener, index, this, context, delegate, 2)
                val interstitialLoader = loader.entries.get(100, null) as InterstitialLoader?
                if (interstitialLoader != null) {
                    val applicationContext = context.applicationContext
                    // Unlike the banner path, an application that says ads should not show makes
                    // this return without calling any callback.
                    if (applicationContext is Application && applicationContext is AdApplication &&
                        !(applicationContext as AbstractApplication).shouldShowAds()
                    ) {
                        return
                    }
                    // The flag is raised before the unit lookup, and isInterstitialLoaded reports
                    // it.
                    interstitialLoader.isLoading = true
                    val adUnitId = interstitialLoader.getAdUnit(context)
                    // An empty unit id sends the request through loadFallback instead of a
                    // unit-specific load.
                    if (TextUtils.isEmpty(adUnitId)) {
                        interstitialLoader.loadFallback(context, callbackWrapper)
                    } else {
                        interstitialLoader.loadWithUnit(
                            context, adUnitId, callbackWrapper,
                            AdLoadCallback(interstitialLoader, context, callbackWrapper, 1)
                        )
                    }
                } else {
                    // A missing id 100 is reported through the retry wrapper.
                    callbackWrapper.fail("InterstitialAd 100 not exit")
                }
            }
        }
    }

    /**
     * Loads native id 302 with adType 1 and flags 0.
     */
    fun loadDefaultNativeAd(context: Context, container: ViewGroup, callback: FullLoadListener?) {
        if (adProviders.isEmpty()) return
        loadNativeAd(context, adProviders.listIterator(), container, 302, 1, 0, callback)
    }

    /**
     * Uses slot 2, and unlike banners and interstitials it never checks shouldShowAds; buildAd
     * does the work and reports through FallbackChainCallback.
     */
    fun loadNativeAd(
        context: Context,
        it: MutableListIterator<ObjectSparseCache>,
        container: ViewGroup,
        adResId: Int,
        adType: Int,
        flags: Int,
        callback: FullLoadListener?
    ) {
        if (!canShowAds()) return
        if (it.hasNext()) {
            val index = it.nextIndex()
            val resourceHolder = it.next().get(2) as? ResourceHolder
            if (resourceHolder != null) {
                val wrapper = FallbackChainCallback(callback, index, this, context, it, container, adResId, adType, flags)
                val resourceItem = resourceHolder.cache.get(adResId, null) as AdLoader2?
                if (resourceItem != null) {
                    // buildAd takes flags before adType, the reverse of this method's parameter
                    // order.
                    resourceItem.buildAd(context, container, flags, adType, wrapper)
                } else {
                    wrapper.onFailure("NativeAd $adResId not exit")
                }
            }
        }
    }

    /**
     * The counter is incremented and saved first, then every piece of in-memory ad state is
     * cleared.
     */
    fun resetState() {
        appOpenCount++
        isLoadingAppOpen = false
        prefs.edit().putInt("app_open_time", appOpenCount).apply()
        // Uses the same rule as init, so the pacing restarts from interval 2 or defaultInterval.
        frequency = if (application is IAdsHelperConfig) {
            AdFrequency(2)
        } else {
            AdFrequency(defaultInterval)
        }
        isRequesting.set(false)
        isWebViewInit = false
        isShowingAd = false
        if (currentAd != null) {
            // The ad is destroyed before the reference is dropped, so its resources are freed
            // first.
            currentAd!!.destroy()
        }
        currentAd = null
        if (adContainer != null) {
            adContainer!!.removeAllViews()
        }
        adContainer = null
        for (provider in adProviders) {
            val values = provider.values
            var i = 0
            val size = values.size()
            while (i < size) {
                // Each value in a provider's cache is cast to Releasable, so anything registered
                // in a slot must implement it or this cast throws.
                val dataAt = values.valueAt(i) as Releasable
                dataAt.release()
                ++i
            }
        }
    }

    /**
     * For each provider holding banners, the container is removed from the pending list. A holder
     * mapped to the container is destroyed, the container is emptied and the mapping is removed. A
     * container with no holder is only unregistered.
     */
    fun releaseBanner(typeKey: Int, container: ViewGroup) {
        for (provider in adProviders) {
            val loader = provider.get(0) as? ViewCacheManager
            if (loader != null) {
                val bannerLoader = loader.cacheMap.get(typeKey, null) as BannerAdLoader?
                if (bannerLoader != null) {
                    val containers = bannerLoader.pendingContainers
                    if (containers.contains(container)) {
                        containers.remove(container)
                    }
                    val holders = bannerLoader.adHolders
                    val holder = holders.get(container) as AdHolder?
                    if (holder != null) {
                        holder.destroy()
                        container.removeAllViews()
                        holders.remove(container)
                    }
                }
            }
        }
    }

    /**
     * Passes the container to the loader with the given id in every provider; an unknown id does
     * nothing.
     */
    fun releaseNativeAd(resourceId: Int, container: ViewGroup) {
        for (provider in adProviders) {
            val loader = provider.get(2) as? ResourceHolder
            if (loader != null) {
                val adLoaderBase = loader.cache.get(resourceId, null) as AdLoader2?
                if (adLoaderBase != null) {
                    adLoaderBase.releaseContainer(container)
                }
            }
        }
    }

    fun initialize() {
        val app = application
        // If constructing the WebView throws, the exception is printed and the flag stays false,
        // so a later call tries again.
        if (!isWebViewInit) {
            try {
                WebView(app)
                for (provider in adProviders) {
                    // Starts one initializer per provider on the IO dispatcher. The flag below is
                    // set once the jobs are launched, not when they finish.
                    GlobalScope.launch(Dispatchers.IO) { MobileAdsInitializer(app).invoke() }
                }
                isWebViewInit = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The loader comes from the static RouteProvider.routes, so each pass checks the same
     * loader. With no providers this returns false.
     */
    fun hasAppOpenAd(context: Context): Boolean {
        for (provider in adProviders) {
            val appOpenAdEvents = RouteProvider.routes
            if (appOpenAdEvents != null) {
                // Id 500 is the app-open loader, and canShow decides whether a loaded ad can be
                // shown in this context.
                val loader = appOpenAdEvents.entries.get(500, null) as AppOpenLoader?
                if (loader != null && loader.canShow(context)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reports the loader's isLoading flag, which loadAppOpenAd raises before it requests an ad.
     */
    fun isAppOpenReady(): Boolean {
        for (provider in adProviders) {
            val appOpenAdEvents = RouteProvider.routes
            if (appOpenAdEvents != null) {
                val loader = appOpenAdEvents.entries.get(500, null) as AppOpenLoader?
                if (loader != null && loader.isLoading) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True once any provider's id 100 loader holds an interstitialAd; providers without an
     * interstitial slot are skipped.
     */
    fun hasInterstitialAd(): Boolean {
        for (provider in adProviders) {
            val module = provider.get(1)
            if (module !is SparseDataReleaser) {
                continue
            }
            val loader = module.entries.get(100, null) as AdLoaderBase?
            if (loader != null && (loader as InterstitialLoader).interstitialAd != null) {
                return true
            }
        }
        return false
    }

    /**
     * Reports the isLoading flag that loadInterstitial sets, not whether an ad object exists.
     */
    fun isInterstitialLoaded(): Boolean {
        for (provider in adProviders) {
            val module = provider.get(1)
            if (module !is SparseDataReleaser) {
                continue
            }
            val loader = module.entries.get(100, null) as AdLoaderBase?
            if (loader != null && loader.isLoading) {
                return true
            }
        }
        return false
    }

    /**
     * The iterator is advanced only to supply an index, because the loader comes from the static
     * RouteProvider.routes; when routes is null, no callback fires.
     */
    fun loadAppOpenAd(context: Context, it: MutableListIterator<ObjectSparseCache>, listener: InterstitialCallback?) {
        if (it.hasNext()) {
            val index = it.nextIndex()
            it.next()
            val appOpenAdEvents = RouteProvider.routes
            if (appOpenAdEvents != null) {
                val callback = RetryCallback(listener, index, this, context, it, 3)
                val loader = appOpenAdEvents.entries.get(500, null) as AppOpenLoader?
                if (loader != null) {
                    // A request is made only when no usable ad exists and none is in flight, so
                    // repeated calls do not start extra loads.
                    if (!loader.canShow(context) && !loader.isLoading) {
                        loader.isLoading = true
                        val adUnit = AppOpenLoader.getAdUnit(context, 8320)
                        // An empty unit id makes the loader use its own load path instead of a
                        // unit-specific request.
                        if (TextUtils.isEmpty(adUnit)) {
                            loader.load(context, callback)
                        } else {
                            loader.loadWithUnit(context, adUnit, callback, AdLoadCallback(loader, context, callback, 0))
                        }
                    }
                } else {
                    callback.fail("AppOpenAd 500 not exit")
                }
            }
        }
    }

    /**
     * Shows the id 500 ad when it is neither already showing nor unusable for this activity.
     */
    fun showAppOpenAdOnActivity(activity: Activity, listener: AppOpenCallback?) {
        for (provider in adProviders) {
            val appOpenAdEvents = RouteProvider.routes
            if (appOpenAdEvents != null) {
                val callback = listener
                val loader = appOpenAdEvents.entries.get(500, null) as AppOpenLoader?
                if (loader != null) {
                    if (loader.isShowing || !loader.canShow(activity)) {
                        continue
                    }
                    val ad = loader.appOpenAd
                    if (ad != null) {
                        // isShowing is raised before show, so a second call while the ad is on
                        // screen is skipped.
                        loader.isShowing = true
                        ad.show(activity)
                        ad.setFullScreenContentCallback(FullScreenCallback(0, loader, callback))
                    }
                }
            }
        }
    }

    fun showInterstitialOrPromotion(activity: Activity, scenario: String, timeout: Boolean, delegate: WebLifecycle?): Boolean {
        var shown = false
        // Whether an ad exists is checked before the counters change, so the branch below matches
        // the state at the moment of the call.
        val hasAd = hasInterstitialAd()
        val isConfig = application is IAdsHelperConfig
        var hasPromotion = false
        if (isConfig) {
            // The promotion item is the one at index category when it is in range, else the first;
            // with three items and category 5, item 0 is used. hasPromotion means its banner file
            // is already cached.
            val list = PricingPhaseParser.notifications
            if (list != null && !list.isEmpty()) {
                val item = (if (list.size > PricingPhaseParser.category) list.get(PricingPhaseParser.category) else list.get(0)) as GiftApp?
                if (item != null) {
                    val iconPath = "${item.packageName}.icon_bannerPath"
                    hasPromotion = File("${PricingPhaseParser.iconCacheKey}$iconPath").exists()
                }
            }
        }

        val promotionInterstitialDialogInfo = frequency
        if (hasAd) {
            val interval = promotionInterstitialDialogInfo.interval
            // An interval of 0 means the very first call: the interval becomes 1, the counter 1,
            // and the ad is shown.
            if (interval == 0) {
                promotionInterstitialDialogInfo.interval = interval + 1
                promotionInterstitialDialogInfo.counter = 1
                return showInterstitialAd(activity, scenario, timeout, delegate)
            }

            val counter = promotionInterstitialDialogInfo.counter
            // For example, with interval 2 and counter 4, the ad shows and the state becomes
            // interval 3, counter 1. With counter 3 instead, the counter moves to 4 and control
            // falls through to the promotion check.
            if (counter % interval == 0) {
                promotionInterstitialDialogInfo.interval = interval + 1
                promotionInterstitialDialogInfo.counter = 1
                return showInterstitialAd(activity, scenario, timeout, delegate)
            }

            promotionInterstitialDialogInfo.counter = counter + 1
        } else {
            val pr = promotionInterstitialDialogInfo.interval
            // Skipping interval 0 avoids a division by zero. Without an ad the counter advances
            // unless it sits on a multiple: with interval 2, counter 3 becomes 4, but 4 stays 4.
            if (pr != 0) {
                val cr = promotionInterstitialDialogInfo.counter
                if (cr % pr != 0) {
                    promotionInterstitialDialogInfo.counter = cr + 1
                }
            }
        }

        // The promotion path runs only while the frequency is unlocked. A zero counter needs a
        // cached promotion and then moves to nextInterval; any other counter must already equal
        // nextInterval.
        if (!promotionInterstitialDialogInfo.locked) {
            val counter = promotionInterstitialDialogInfo.counter
            if (counter == 0) {
                if (!hasPromotion) {
                    return shown
                }
                promotionInterstitialDialogInfo.interval++
                promotionInterstitialDialogInfo.counter = promotionInterstitialDialogInfo.nextInterval()
            } else if (counter != promotionInterstitialDialogInfo.nextInterval()) {
                return shown
            }

            // A promotion needs an IAdsHelperConfig application, no purchase, a non-empty list and
            // a true y_2.q result for the store package string.
            if (isConfig) {
                val dismissCallback = delegate
                if (!PricingPhaseParser.isPurchased(activity)) {
                    val list = PricingPhaseParser.notifications
                    if (list != null && !list.isEmpty() && y_2.q(activity, "com.android.vending")) {
                        val item = (if (list.size > PricingPhaseParser.category) {
                            list.get(PricingPhaseParser.category)
                        } else {
                            list.get(0)
                        }) as GiftApp?
                        if (item != null && !TextUtils.equals(item.packageName, activity.packageName) &&
                            !TextUtils.isEmpty(item.packageName)
                        ) {
                            if (PricingPhaseParser.prefs == null) {
                                PricingPhaseParser.prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                            }
                            val prefs = PricingPhaseParser.prefs!!
                            // A different promoted package resets the in-memory count to 0 and
                            // stores the new package.
                            if (item.packageName != prefs.getString("start_dialog_packagename", "")) {
                                PricingPhaseParser.startDialogTimes = 0
                                val editor = prefs.edit()
                                editor.putInt("start_dialog_times", PricingPhaseParser.startDialogTimes)
                                editor.putString("start_dialog_packagename", item.packageName)
                                editor.apply()
                            }
                            // The stored count is set to one past the in-memory count unless it is
                            // already exactly one past. With an in-memory 0 and a stored 0, the
                            // stored value becomes 1, while the in-memory count stays 0.
                            if (prefs.getInt("start_dialog_times", 0) - PricingPhaseParser.startDialogTimes != 1) {
                                prefs.edit()
                                    .putInt("start_dialog_times", PricingPhaseParser.startDialogTimes + 1).apply()
                            }
                            val times = PricingPhaseParser.startDialogTimes
                            // Only the even counts 0, 2, 4, 6 and 8 can show the dialog.
                            if (times < 10 && times % 2 == 0) {
                                // Pick which banner, if any, the promotion dialog shows
                                var index: Int
                                val withoutBanner: Boolean
                                // With no banners, index 0 is used with no banner. With both
                                // banners, a time-seeded random index picks among two choices, or
                                // three when bannerExtra is set, and only index 2 means no banner.
                                // With one banner, index 1 means no banner only when bannerExtra
                                // is set.
                                if (TextUtils.isEmpty(item.banner) && TextUtils.isEmpty(item.bannerAlt)) {
                                    index = 0
                                    withoutBanner = true
                                } else if (!TextUtils.isEmpty(item.banner) && !TextUtils.isEmpty(item.bannerAlt)) {
                                    val options = booleanArrayOf(false, false, !TextUtils.isEmpty(item.bannerExtra))
                                    index = Random(System.currentTimeMillis())
                                        .nextInt(if (TextUtils.isEmpty(item.bannerExtra)) 2 else 3)
                                    withoutBanner = options[index]
                                } else {
                                    val options = booleanArrayOf(false, !TextUtils.isEmpty(item.bannerExtra))
                                    index = Random(System.currentTimeMillis()).nextInt(2)
                                    withoutBanner = options[index]
                                }
                                var path = "${item.packageName}.icon_bannerPath"
                                var banner = item.banner
                                if (!withoutBanner) {
                                    val banners = arrayOf(banner, item.bannerAlt)
                                    val paths = arrayOf(
                                        "${item.packageName}.icon_bannerPath",
                                        "${item.packageName}.icon_bannerPath2"
                                    )
                                    // If the chosen slot's banner is empty, the other slot is
                                    // used; with only bannerAlt set and index 0, index becomes 1
                                    // and the path ends in icon_bannerPath2.
                                    if (TextUtils.isEmpty(banners[index])) {
                                        if (index == 0) {
                                            index++
                                        } else {
                                            index--
                                        }
                                    }
                                    banner = banners[index]
                                    path = paths[index]
                                }
                                // When the chosen banner file is not cached, the in-memory count
                                // is reset to 0 and nothing is shown.
                                if (!File("${PricingPhaseParser.iconCacheKey}$path").exists()) {
                                    PricingPhaseParser.startDialogTimes = 0
                                } else {
                                    val icon = item.icon
                                    val title = item.title
                                    val descKey = item.descKey
                                    val desc = item.desc
                                    val packageName = item.packageName
                                    // banner_path always carries item.banner, while the banner
                                    // extra carries the banner chosen above.
                                    val bannerPath = item.banner
                                    // The dismiss callback is handed over through a static field
                                    // on the activity, not through the Intent.
                                    PromotionInterstitialActivity.S = dismissCallback
                                    val intent = Intent(activity, PromotionInterstitialActivity::class.java)
                                    intent.putExtra("path", path)
                                    intent.putExtra("icon", icon)
                                    intent.putExtra("title", title)
                                    intent.putExtra("desc_key", descKey)
                                    intent.putExtra("desc", desc)
                                    intent.putExtra("package_name", packageName)
                                    intent.putExtra("banner", banner)
                                    intent.putExtra("banner_path", bannerPath)
                                    intent.putExtra("without_banner", withoutBanner)
                                    activity.startActivity(intent)
                                    shown = true
                                }
                            }
                        }
                    }
                }
            }
        }
        // True only when the promotion activity was started.
        return shown
    }

    /**
     * Returns false at once when no interstitial is loaded. The controller wraps the listener,
     * timeout flag, this helper and the activity, and is attached after show.
     */
    fun showInterstitialAd(activity: Activity, scenario: String, timeout: Boolean, listener: WebLifecycle?): Boolean {
        if (!hasInterstitialAd()) return false
        val callback = RadarWebController(listener, timeout, this, activity)
        for (provider in adProviders) {
            val module = provider.get(1)
            if (module is SparseDataReleaser) {
                val loader = module.entries.get(100, null) as InterstitialLoader?
                if (loader != null) {
                    val app = activity.application
                    // Applications that say ads should not show are skipped here instead of ending
                    // the loop.
                    if (app is AdApplication && !(app as AbstractApplication).shouldShowAds()) {
                        continue
                    }
                    val ad = loader.interstitialAd
                    if (ad != null) {
                        ad.show(activity)
                        ad.setFullScreenContentCallback(FullScreenCallback(1, callback, loader))
                        // Only the first provider with an ad shows one; the method returns true
                        // right after attaching the callback.
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Restores the persisted counter once, when the process lifecycle is created.
            appOpenCount = prefs.getInt("app_open_time", 0)
        } else if (event == Lifecycle.Event.ON_START) {
            // The activity is read when the delayed task runs, 100 ms after ON_START, not when the
            // task is posted.
            Handler(Looper.getMainLooper()).postDelayed({ show(this, activityRef?.get() as Activity?) }, 100L)
        }
    }

    companion object {
        @JvmField
        val adsConfig: AdsConfig = AdsConfig().apply { creator = ::PrivacyDialog }

        @JvmStatic
        fun preloadInterstitial(config: PrivacyDialog, context: Context) {
            val adProviders = config.adProviders
            if (!adProviders.isEmpty()) {
                config.loadInterstitial(context, adProviders.listIterator(), null)
            }
        }

        @JvmStatic
        fun showAppOpenAd(config: PrivacyDialog) {
            if (config.canShowAds() && config.isEnabled) {
                config.isLoadingAppOpen = true
                val iterator = config.adProviders.listIterator()
                config.loadAppOpenAd(config.application, iterator, null)
            }
        }

        @JvmStatic
        fun show(config: PrivacyDialog, activity: Activity?) {
            // Nothing happens without consent or an activity to show over.
            if (activity != null && config.canShowAds()) {
                // Each pass reads the same static routes, and when the id 500 loader can show in
                // this activity, the ad is shown directly over it.
                for (provider in config.adProviders) {
                    val appOpenAdEvents = RouteProvider.routes
                    if (appOpenAdEvents != null) {
                        val entries = appOpenAdEvents.entries
                        val loader = entries.get(500, null) as AppOpenLoader?
                        if (loader != null && loader.canShow(activity)) {
                            if (entries.get(500, null) as AppOpenLoader? != null) {
                                FrameLayout(activity)
                                config.showAppOpenAdOnActivity(activity, null)
                                continue
                            }
                            activity.startActivityForResult(Intent(activity, AppOpenAdsActivity::class.java), 4369)
                        }
                    }
                }
            }
        }
    }
}
