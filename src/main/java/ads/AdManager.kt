package ads

import ads.callback.WebLifecycle
import ads.listener.FullLoadListener
import ads.listener.LoadListener
import ads.loader.PrivacyDialog
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.util.cache.ObjectSparseCache
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentRequestBuilder

/**
 * The app's one ad manager, as the screens call it: consent (UMP), the interstitial shown between
 * screens, the app-open ad shown when the launcher finishes, and the banners and native ads of the
 * ad views. The work is done by the process's ads helper ([helper]). One instance per process, see
 * [getInstance].
 */
class AdManager private constructor(@JvmField val appContext: Application) {

    /** The ads helper that loads and shows the ads. */
    @JvmField
    val helper: PrivacyDialog = PrivacyDialog.adsConfig.getInstance(appContext)

    val consentInformation: ConsentInformation get() = helper.consentInfo

    /** Set when the app was started again (the main screen's ON_START after a refresh request). */
    @JvmField
    var appStarted = false
    /** Set while the user is sent to the system settings, so the return is not taken for a new start. */
    @JvmField
    var openingSystemSettings = false
    @JvmField
    var consentRequested = false

    /** Set by the first start that initializes the ads SDK (StartupTask), so it runs once. */
    @JvmField
    val initStarted = java.util.concurrent.atomic.AtomicBoolean(false)
    /** The ad view that the exit dialog shows, when one was loaded for it. */
    @JvmField
    var exitAdView: View? = null

    /** Whether the app-open ad may be loaded and shown when the user comes back to the app. */
    var backAdEnabled: Boolean
        get() = helper.isEnabled
        set(value) {
            helper.isEnabled = value
        }

    fun isConsentRequired(): Boolean =
        consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED

    /**
     * Refreshes the consent info and shows the consent form when one is required; [onComplete]
     * runs once the consent flow is over, whatever its outcome, so the launch goes on.
     */
    fun showConsentSdkInfo(activity: Activity, onComplete: () -> Unit) {
        val parameters = ConsentRequestBuilder.build(appContext)
        consentInformation.requestConsentInfoUpdate(activity, parameters, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                if (helper.canShowAds()) {
                    loadAd()
                }
                onComplete()
            }
        }, {
            onComplete()
        })
    }

    /** Shows the consent form (when one is required), then starts loading ads. */
    fun showDialog(activity: Activity) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
            if (helper.canShowAds()) {
                loadAd()
            }
        }
    }

    /** Starts loading the interstitial and the app-open ad. */
    fun loadAd() {
        PrivacyDialog.preloadInterstitial(helper, appContext)
        PrivacyDialog.showAppOpenAd(helper)
    }

    /** An interstitial is loaded and ready to show. */
    fun hasAd(): Boolean = helper.hasInterstitialAd()

    /** An interstitial load is under way. */
    fun isLoading(): Boolean = helper.isInterstitialLoaded()

    /**
     * Shows an interstitial (or the cross-promotion in its place) over [activity] when one is due;
     * false when nothing was shown. [listener] hears when it goes on screen and when it is gone.
     */
    fun showAd(activity: Activity, scenario: String, timeout: Boolean, listener: WebLifecycle?): Boolean =
        helper.showInterstitialOrPromotion(activity, scenario, timeout, listener)

    fun showInterstitial(activity: Activity, scenario: String, forceShow: Boolean, listener: WebLifecycle?): Boolean =
        showAd(activity, scenario, forceShow, listener)

    fun show(activity: Activity, scenario: String, timeout: Boolean, listener: WebLifecycle?): Boolean =
        showAd(activity, scenario, timeout, listener)

    /** An app-open ad is loaded and may be shown over [activity]. */
    fun canShowAd(activity: Activity): Boolean = helper.hasAppOpenAd(activity)

    /** Shows the loaded app-open ad over [activity], if there is one. */
    fun openDialog(activity: Activity) {
        PrivacyDialog.show(helper, activity)
    }

    /** Forgets the start state, so the next screen starts afresh; loaded ads are kept. */
    fun reset() {
        appStarted = false
    }

    /** Drops every ad; called when the user leaves the app. */
    fun release() {
        exitAdView = null
        helper.resetState()
    }

    fun onAppExit() {
        release()
        consentRequested = false
    }

    /** Loads the default banner (key 206) into [container]. */
    fun loadBannerAd(context: Context, container: ViewGroup, listener: LoadListener?) {
        helper.loadDefaultBanner(context, container, listener)
    }

    /** Loads the standard banner (key 200) of [scenario] into [container]. */
    fun loadDefaultBanner(context: Context, container: ViewGroup, scenario: String, size: Int, listener: LoadListener?) {
        helper.showBanner(context, container, scenario, size, listener)
    }

    fun unloadBanner(key: Int, container: ViewGroup) {
        helper.releaseBanner(key, container)
    }

    /** Loads the default native ad (key 302) into [container]. */
    fun loadNative(context: Context, container: ViewGroup, listener: FullLoadListener?) {
        helper.loadDefaultNativeAd(context, container, listener)
    }

    /** The ad providers a native ad load walks through. */
    val nativeSources: ArrayList<ObjectSparseCache> get() = helper.adProviders

    fun loadNativeAd(
        context: Context, sources: MutableListIterator<ObjectSparseCache>, container: ViewGroup,
        key: Int, adType: Int, flags: Int, listener: FullLoadListener?
    ) {
        helper.loadNativeAd(context, sources, container, key, adType, flags, listener)
    }

    fun unloadNative(key: Int, container: ViewGroup) {
        helper.releaseNativeAd(key, container)
    }

    fun removeAd(key: Int, container: ViewGroup) = unloadNative(key, container)

    fun releaseAd(key: Int, container: ViewGroup) = unloadNative(key, container)

    companion object {
        @JvmField
        @Volatile
        var instance: AdManager? = null

        @JvmStatic
        fun getInstance(context: Context): AdManager {
            return instance ?: synchronized(this) {
                instance ?: AdManager(context.applicationContext as Application).also { instance = it }
            }
        }
    }
}
