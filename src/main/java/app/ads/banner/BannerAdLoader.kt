/*
 * Base for banner loaders that differ in ad size, request extras and which ad unit ids they look
 * up. loadBannerAd starts a request on the supplied AdView and hands the outcome to
 * AdLoadListener. That listener later calls back into showAdInContainer and works on the adHolders
 * map and pendingContainers set that this loader exposes. Subclasses supply adSize and the
 * resolve*Unit methods, which pass their ids to resolveAdUnit; that method may return a new
 * AdView, and the caller must load the returned view. createCenteredParams picks layout params
 * matching the container's type so the ad is centred.
 */
package app.ads.banner

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import ads2.BaseAdLoader
import ads.loader.LoadCallbackWrapper
import ads.callback.AdApplication
import ads.listener.LoadListener
import id.Callback
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.lang.ref.WeakReference

/**
 * Banner有多种样式,因此将创建完广告View的步骤放到子类中
 *
 */

abstract class BannerAdLoader : BaseAdLoader() {

    /**
     * Only an AdView is loaded; for any other wrapper view nothing is requested and neither
     * callback ever fires. The listener keeps the container through a weak reference only.
     */
    final override fun loadBannerAd(
        adContainer: ViewGroup, wrapperView: View, containerColor: Int,
        removeIconResId: Int, removeIconPadding: Int,
        adHolderCache: LoadCallbackWrapper,
        failedCallback: Callback
    ) {
        if (wrapperView is AdView) {
            wrapperView.loadAd(buildAdRequest())
            val adContainerRef: WeakReference<ViewGroup> = WeakReference(adContainer)
            wrapperView.adListener =
                AdLoadListener(
                    adContainerRef, wrapperView, this, containerColor,
                    removeIconResId, removeIconPadding, adHolderCache, failedCallback
                )
        }
    }

    /**
     * Passing Int.MIN_VALUE as adWidth asks for the screen width, as resolveAdUnit does when it
     * builds a replacement view.
     */
    abstract fun adSize(context: Context, adWidth: Int): AdSize
    /**
     * 创建一个广告请求
     */
    open fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Replaces whatever the container holds with the ad, over a background of containerColor. With
     * a nonzero removeIconResId the ad goes into a vertical LinearLayout below a padded icon
     * aligned to the end, and tapping the icon calls adHolderCache.onStart(). A zero id adds the
     * ad alone.
     */
    fun showAdInContainer(
        adContainer: ViewGroup, adView: View, containerColor: Int,
        removeIconResId: Int,
        removeIconPadding: Int,
        adHolderCache: LoadListener
    ) {

        //设置背景色
        adContainer.setBackgroundColor(containerColor)
        if (removeIconResId != 0) {
            val context = adView.context
            val wrapperLayout = LinearLayout(context)
            wrapperLayout.orientation = LinearLayout.VERTICAL
            wrapperLayout.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

            //创建带撤消按钮的操作区
            val removeAdButton = ImageView(context)
            removeAdButton.setImageResource(removeIconResId)
            removeAdButton.setPadding(
                removeIconPadding, removeIconPadding,
                removeIconPadding, removeIconPadding
            )
            wrapperLayout.removeAllViews()
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            wrapperLayout.addView(removeAdButton, lp)
            removeAdButton.setOnClickListener { adHolderCache.onStart() }

            //把它们追加到Container中
            //注意addView的参数有lp是因为有的Layout用LayoutParam来存储居中信息
            val adContainerRef: WeakReference<ViewGroup> = WeakReference(wrapperLayout)
            val actualContainer = adContainerRef.get()
            if (actualContainer != null) {
                val wrapper = actualContainer as LinearLayout
                // A view that already has a parent cannot be added to another, so the previous
                // parent is emptied first; this removes all of that parent's children, not only
                // the ad.
                val oldParent = adView.parent
                if (oldParent != null && oldParent is ViewGroup) {
                    //从旧的父控件中移除
                    oldParent.removeAllViews()
                }
                val lpAd = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lpAd.gravity = Gravity.CENTER
                wrapper.addView(adView, lpAd)


                // Clearing the container first keeps a refresh from stacking a second ad beside
                // the old one.
                adContainer.removeAllViews()
                // Null params make addView fall back to the container's own defaults.
                val lpWrapper = createCenteredParams(adContainer)
                if (lpWrapper != null) {
                    adContainer.addView(actualContainer, lpWrapper)
                } else {
                    adContainer.addView(actualContainer)
                }
            } else {
                adContainer.removeAllViews()
                val lp = createCenteredParams(adContainer)
                if (lp != null) {
                    adContainer.addView(adView, lp)
                } else {
                    adContainer.addView(adView)
                }
            }
        } else {
            adContainer.removeAllViews()
            val lp = createCenteredParams(adContainer)
            if (lp != null) {
                adContainer.addView(adView, lp)
            } else {
                adContainer.addView(adView)
            }
        }
    }
    /**
     * Finds the ad unit id for adBitmapId within adType through the application's lookup, falling
     * back to a related id when that yields nothing. Returns the id together with the AdView to
     * load. An application that is not an AdApplication, or a lookup that throws
     * UnsatisfiedLinkError, gives an empty id.
     */
    fun resolveAdUnit(context: Context, adView: View, adType: Int, adBitmapId: Int): Pair<String?, View> {
        // 获取广告联盟的广告ID
        var adUnitId: String? = ""

        if (context.getApplicationContext() is Application) {
            var application = context.getApplicationContext() as Application
            var primaryId: String?
            if (application is AdApplication) {
                try {
                    primaryId = (application as AbstractApplication).get(adType, adBitmapId)
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                    primaryId = ""
                }
            } else {
                primaryId = ""
            }
            // Fallback trace: 4328 maps to 4319, 4329 maps to 4320, and every other id maps to
            // 4318. The fallback result is used as is, even if it is also empty.
            if (TextUtils.isEmpty(primaryId)) {
                val id = if (adBitmapId != 4328) (if (adBitmapId != 4329) 4318 else 4320) else 4319
                application = context.getApplicationContext() as Application
                if (application is AdApplication) {
                    try {
                        adUnitId = (application as AbstractApplication).get(adType, id)
                    } catch (e: UnsatisfiedLinkError) {
                        e.printStackTrace()
                    }
                }
            } else {
                adUnitId = primaryId
            }
        }

        // 取消原有的AdView
        val bannerView = adView as AdView
        // An AdView that already carries a unit id is destroyed and replaced by a fresh, muted
        // view sized to the full screen width. In this case the returned view differs from the
        // argument.
        if (!TextUtils.isEmpty(bannerView.getAdUnitId())){
            bannerView.destroy()

            val newAdView = AdView(context)
            newAdView.setAdSize(adSize(context, Int.MIN_VALUE));
            newAdView.zza().mute(true)
            if (!TextUtils.isEmpty(adUnitId)) {
                newAdView.setAdUnitId(adUnitId!!)
            }

            return Pair(adUnitId, newAdView)
        }else if (!TextUtils.isEmpty(adUnitId)){
            bannerView.setAdUnitId(adUnitId!!)
        }
        return Pair(adUnitId, adView)
    }

    companion object {
        @JvmStatic
        fun createCenteredParams(adContainer: ViewGroup): ViewGroup.MarginLayoutParams? {
            var lp: ViewGroup.MarginLayoutParams? = null
            if (adContainer is FrameLayout) {
                val params =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                params.gravity = Gravity.CENTER
                lp = params
            } else if (adContainer is LinearLayout) {
                val params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                params.gravity = Gravity.CENTER
                lp = params
            } else if (adContainer is RelativeLayout) {
                val params =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                lp = params
            }
            return lp
        }
    }
}
