/*
 * Loads a Google Mobile Ads native ad into a caller's container and renders it in an inflated
 * NativeAdView, as a base for presenters that supply the ID lookups and the layout. buildAd first
 * lets the application turn ads off, then records the container in adContainers and picks an ad ID
 * to pass to requestAd. requestAd builds the AdLoader, sending ad events to AdListenerAdapter and
 * the loaded NativeAd to NativeAdBuilderCallback, which is given this presenter. showNativeAd
 * builds and attaches the ad view, calls populateAdView to bind the assets and reports the
 * AdHolder to the FallbackChainCallback. releaseContainer removes the container from adContainers
 * and destroys any holder kept for it in loadedAds.
 */
package app.resources2

import ads.callback.AdApplication
import ads.holder.AdHolder
import ads.loader.FallbackChainCallback
import ads2.AdLoader2
import ads2.FallbackAdCallback
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adrevenue.ColorIds
import com.fenvaro.weather.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import id.Callback
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Subclasses must implement getLayoutResId and the ID lookups that buildAd calls;
 * getMediaAspectRatio, createLayoutParams and populateAdView can be overridden.
 */
abstract class BaseNativeAdPresenter : AdLoader2() {

    /**
     * When the application is an AdApplication whose shouldShowAds returns false, the callback
     * gets onSuccess(null) and the container is neither recorded nor loaded. Both requests pass a
     * retry count of 1; the FallbackAdCallback gets 0 when the getAdFormat ID is used and 1 when
     * the getProviderName ID is used.
     */
    final override fun buildAd(
        context: Context,
        container: ViewGroup,
        closeRes: Int,
        adChoicesPlacement: Int,
        callback: FallbackChainCallback
    ) {
        val app = context.applicationContext
        if (app is Application) {
            if (app is AdApplication) {
                // The cast requires every AdApplication to also be an AbstractApplication, or it
                // throws ClassCastException.
                val baseApplication = app as AbstractApplication
                if (!baseApplication.shouldShowAds()) {
                    callback.onSuccess(null)
                    return
                }
            }
        }

        // From here the container stays in adContainers until releaseContainer, whether or not an
        // ad arrives.
        adContainers.add(container)

        // Example: a non-empty getAdFormat ID is requested at once; if it is empty,
        // getProviderName is tried; if that is also empty, loadAd runs with no ID.
        val primaryId = getAdFormat(context)
        if (TextUtils.isEmpty(primaryId)) {
            registerApplication(context)
            val secondaryId = getProviderName(context)
            if (TextUtils.isEmpty(secondaryId)) {
                registerApplication(context)
                loadAd(context, container, 1, adChoicesPlacement, closeRes, callback)
            }
            else {
                val listener = FallbackAdCallback(this, context, container, adChoicesPlacement, closeRes, callback, 1)
                requestAd(context, container, secondaryId, 1, adChoicesPlacement, closeRes, callback, listener)
            }
        }
        else {
            val listener = FallbackAdCallback(this, context, container, adChoicesPlacement, closeRes, callback, 0)
            requestAd(context, container, primaryId, 1, adChoicesPlacement, closeRes, callback, listener)
        }
    }

    /**
     * A second call does nothing, because both the list entry and the map entry are gone by then.
     * The holder is destroyed before the container's views are cleared. A container with no stored
     * holder keeps its views.
     */
    final override fun releaseContainer(container: ViewGroup) {
        if (adContainers.contains(container)) {
            adContainers.remove(container)
        }
        val holder = loadedAds.get(container)
        if (holder != null) {
            holder.destroy()
            container.removeAllViews()
            loadedAds.remove(container)
        }
    }

    /**
     * A new AdLoader and AdRequest are built on every call, so nothing carries over between
     * requests. The options combine the caller's AdChoices placement, the subclass's media aspect
     * ratio and default video options.
     */
    final override fun requestAd(
        context: Context,
        container: ViewGroup,
        adId: String,
        retryCount: Int,
        adChoicesPlacement: Int,
        closeRes: Int,
        callback: FallbackChainCallback,
        errorListener: Callback?
    ) {
        val videoOptions = VideoOptions.Builder().build()
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(adChoicesPlacement)
            .setMediaAspectRatio(getMediaAspectRatio())
            .setVideoOptions(videoOptions)
            .build()
        // errorListener and retryCount go to the adapter, which handles failures; the loaded ad
        // goes to the builder callback along with the container and the close resource.
        val intermediate = AdListenerAdapter(callback, errorListener, retryCount)
        val step = NativeAdBuilderCallback(container, this, closeRes, callback)
        val loader = AdLoader.Builder(context, adId)
            .withNativeAdOptions(adOptions)
            .withAdListener(intermediate)
            .forNativeAd(step)
            .build()

        val request = AdRequest.Builder().build()
        loader.loadAd(request)
    }

    /**
     * Returns "" when the application is not an AdApplication, or when get throws
     * UnsatisfiedLinkError because a native method has no loaded code. buildAd tests the result
     * with TextUtils.isEmpty, so "" means that ID is not used.
     */
    fun lookupConfigString(context: Context, groupId: Int, keyId: Int): String {
        var result = ""
        val app = context.applicationContext
        if (app is Application) {
            if (app is AdApplication) {
                val baseApplication = app as AbstractApplication
                try {
                    result = baseApplication.get(groupId, keyId)
                }
                catch (err: UnsatisfiedLinkError) {
                    err.printStackTrace()
                }

            }
        }
        return result
    }

    /**
     * Passed to NativeAdOptions in requestAd; landscape unless a subclass overrides it.
     */
    open fun getMediaAspectRatio(): Int {
        return NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
    }

    /**
     * Applied to the NativeAdView that wraps the ad: full width, with height set by content unless
     * overridden.
     */
    open fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * An ad with no media content gives a ratio of 1, so getLayoutResId is asked for the square
     * case. Each call builds a new NativeAdView and fills it before it is attached.
     */
    fun showNativeAd(
        container: ViewGroup,
        ad: NativeAd,
        holder: AdHolder,
        closeRes: Int,
        callback: FallbackChainCallback
    ) {
        val mediaContent = ad.getMediaContent()
        val ratio = if (mediaContent != null) mediaContent.getAspectRatio() else 1f
        val context = container.context
        val container2 = NativeAdView(context)
        val bgColor = ContextCompat.getColor(context, ColorIds.promotion_native_ads_bg_color)
        container2.setBackgroundColor(bgColor)
        container2.setLayoutParams(createLayoutParams())

        val inflater = LayoutInflater.from(context)
        val layoutId = getLayoutResId(ratio)
        container2.addView(inflater.inflate(layoutId, container2, false))

        // A closeRes of 0 hides the close button. Otherwise it shows that image, and a tap calls
        // callback.onFinish. The ?. calls let a layout leave out this view.
        val closeView = container2.findViewById<ImageView>(R.id.ads_close_image_view)
        if (closeRes != 0) {
            closeView?.setVisibility(View.VISIBLE)
            closeView?.setImageResource(closeRes)
            closeView?.setOnClickListener { callback.onFinish() }
        }
        else {
            closeView?.setVisibility(View.GONE)
        }

        populateAdView(ad, container2)

        // When canContinue is false, the ad view is built but not attached, yet onSuccess still
        // gets the holder.
        if (callback.canContinue()) {
            container.removeAllViews()
            container.addView(container2)
        }

        callback.onSuccess(holder)
    }

    abstract fun getLayoutResId(aspectRatio: Float): Int

    /**
     * Asset views are found by fixed IDs in the inflated layout, and a new MediaView replaces
     * whatever was in the media frame. Each asset is shown when present and hidden when not.
     * Headline, body, icon and rating use GONE, which frees their space. The call to action, the
     * advertiser and the media frame use INVISIBLE, which keeps it.
     */
    open fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaPlacement = adView.findViewById<FrameLayout>(R.id.ads_media_view_layout)
        if (mediaPlacement != null) {
            val mediaView = MediaView(adView.context)
            mediaPlacement.removeAllViews()
            mediaPlacement.addView(mediaView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            adView.setMediaView(mediaView)
        }

        val headline = adView.findViewById<TextView>(R.id.ads_headline_text_view)
        val summary = adView.findViewById<TextView>(R.id.ads_body_text_view)
        val callToAction = adView.findViewById<View>(R.id.ads_call_to_action_button)
        val name = adView.findViewById<TextView>(R.id.ads_advertiser_text_view)

        val icon = adView.findViewById<ImageView>(R.id.ads_app_icon_image_view)
        adView.setHeadlineView(headline)
        adView.setBodyView(summary)
        adView.setCallToActionView(callToAction)
        adView.setIconView(icon)
        adView.setAdvertiserView(name)

        // These casts need the layout to declare the IDs with the view types used here; any other
        // type throws ClassCastException.
        val headlineView = adView.getHeadlineView()
        if (headlineView != null) {
            if (nativeAd.getHeadline() != null) {
                headlineView.setVisibility(View.VISIBLE)
                val componentText = headlineView as TextView
                componentText.setText(nativeAd.getHeadline())
            }
            else {
                headlineView.setVisibility(View.GONE)
            }
        }

        val mediaView = adView.getMediaView()
        if (mediaView != null) {
            if (nativeAd.getMediaContent() != null) {
                if (mediaPlacement != null) {
                    mediaPlacement.setVisibility(View.VISIBLE)
                }
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                val content = nativeAd.getMediaContent()
                // The !! follows the null check just above, and reads the media content a second
                // time.
                mediaView.setMediaContent(content!!)
            }
            else if (mediaPlacement != null) {
                mediaPlacement.setVisibility(View.INVISIBLE)
            }
        }

        val summaryView = adView.getBodyView()
        if (summaryView != null) {
            if (nativeAd.getBody() != null) {
                summaryView.setVisibility(View.VISIBLE)
                val componentText = summaryView as TextView
                componentText.setText(nativeAd.getBody())
            }
            else {
                summaryView.setVisibility(View.GONE)
            }
        }

        val cta = adView.getCallToActionView()
        if (cta != null) {
            if (nativeAd.getCallToAction() != null) {
                cta.setVisibility(View.VISIBLE)
                val componentText = cta as TextView
                componentText.setText(nativeAd.getCallToAction())
            }
            else {
                cta.setVisibility(View.INVISIBLE)
            }
        }

        val logoView = adView.getIconView()
        if (logoView != null) {
            val logo = nativeAd.getIcon()
            val image = if (logo != null) logo.getDrawable() else null
            // The icon shows only when the image and its drawable both exist.
            if (logo != null && image != null) {
                logoView.setVisibility(View.VISIBLE)
                val componentImage = logoView as ImageView
                componentImage.setImageDrawable(image)
            }
            else {
                logoView.setVisibility(View.GONE)
            }
        }

        val ratingBar = adView.getStarRatingView()
        if (ratingBar != null) {
            if (nativeAd.getStarRating() != null) {
                ratingBar.setVisibility(View.VISIBLE)
                val componentRating = ratingBar as RatingBar
                // The SDK gives the star rating as a Double, and it is turned into a Float for
                // RatingBar.
                componentRating.setRating(nativeAd.getStarRating()!!.toFloat())
            }
            else {
                ratingBar.setVisibility(View.GONE)
            }
        }

        val headquarters = adView.getAdvertiserView()
        if (headquarters != null) {
            if (nativeAd.getAdvertiser() != null) {
                headquarters.setVisibility(View.VISIBLE)
                val componentText = headquarters as TextView
                componentText.setText(nativeAd.getAdvertiser())
            }
            else {
                headquarters.setVisibility(View.INVISIBLE)
            }
        }

        // setNativeAd runs last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }
}
