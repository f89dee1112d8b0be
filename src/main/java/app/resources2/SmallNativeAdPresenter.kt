/*
 * Renders Google native ads in a compact layout on top of BaseNativeAdPresenter, adding three
 * config lookups and its own asset binding. getProviderName, getAdFormat and getAdUnitId each read
 * a string from group 4628 with a different key through lookupConfigString. getLayoutResId ignores
 * the aspect ratio and always returns the small layout. populateAdView binds assets by the base
 * rules, and it also moves the tag text and the headline in the ConstraintLayout depending on
 * whether the ad has media content.
 */
package app.resources2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.weather.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class SmallNativeAdPresenter : BaseNativeAdPresenter() {

    /**
     * Base buildAd uses getAdFormat as its first choice of ID and getProviderName as its second;
     * the three lookups differ only in their key.
     */
    override fun getProviderName(context: Context): String {
        return lookupConfigString(context, 4628, 6319)
    }

    override fun getAdFormat(context: Context): String {
        return lookupConfigString(context, 4628, 6320)
    }

    override fun getAdUnitId(context: Context): String {
        return lookupConfigString(context, 4628, 6318)
    }

    /**
     * The ratio is ignored, so an ad without media, which the base class passes as 1, uses this
     * layout as well.
     */
    override fun getLayoutResId(aspectRatio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_small_type
    }

    /**
     * The visibility rules match the base version, except that missing media makes the frame GONE
     * rather than INVISIBLE.
     */
    override fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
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
        // Declared non-null, so the layout must contain ads_text_view, or this line throws.
        val tagTextView: TextView = adView.findViewById(R.id.ads_text_view)
        adView.setHeadlineView(headline)
        adView.setBodyView(summary)
        adView.setCallToActionView(callToAction)
        adView.setIconView(icon)
        adView.setAdvertiserView(name)

        val headlineView = adView.getHeadlineView()
        if (headlineView != null) {
            if (nativeAd.getHeadline() != null) {
                headlineView.setVisibility(View.VISIBLE)
                val componentView = headlineView as TextView
                componentView.setText(nativeAd.getHeadline())
            }
            else {
                headlineView.setVisibility(View.GONE)
            }
        }

        // The tag's ConstraintLayout.LayoutParams constraints are re-anchored
        // depending on whether the media view is shown
        val mediaView = adView.getMediaView()
        // When no MediaView is registered, neither branch runs, and the tag and headline keep the
        // constraints from the XML.
        if (mediaView != null) {
            if (nativeAd.getMediaContent() != null) {
                if (mediaPlacement != null) {
                    mediaPlacement.setVisibility(View.VISIBLE)
                }
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                val content = nativeAd.getMediaContent()
                mediaView.setMediaContent(content!!)

                // With media, the tag sits on the media frame's top-end corner with the tag margin
                // on all sides. The value -1 is ConstraintLayout's UNSET and drops the tag's
                // startToEnd link.
                if (tagTextView.getLayoutParams() is ConstraintLayout.LayoutParams) {
                    val tagTextParams = tagTextView.getLayoutParams() as ConstraintLayout.LayoutParams
                    tagTextParams.topToTop = R.id.ads_media_view_layout
                    tagTextParams.endToEnd = R.id.ads_media_view_layout
                    tagTextParams.startToEnd = -1

                    val resources = tagTextView.getResources()
                    val pixels = resources.getDimensionPixelOffset(R.dimen.promotion_native_ads_tag_margin)
                    tagTextParams.setMargins(pixels, pixels, pixels, pixels)
                    tagTextView.setLayoutParams(tagTextParams)
                }

                // The headline is then placed after the media frame. This is skipped if the layout
                // has no headline or its parent is not a ConstraintLayout.
                if (headline != null) {
                    if (headline.getLayoutParams() is ConstraintLayout.LayoutParams) {
                        val headlineParams = headline.getLayoutParams() as ConstraintLayout.LayoutParams
                        headlineParams.startToEnd = R.id.ads_media_view_layout
                        headline.setLayoutParams(headlineParams)
                    }
                }
            }
            else {
                // ConstraintLayout treats links to a GONE view as a point of zero size. So the
                // tag, placed after the frame, moves to the start, lines up with the headline's
                // top and has zero margins.
                if (mediaPlacement != null) {
                    mediaPlacement.setVisibility(View.GONE)
                }

                if (tagTextView.getLayoutParams() is ConstraintLayout.LayoutParams) {
                    val tagTextParams = tagTextView.getLayoutParams() as ConstraintLayout.LayoutParams
                    tagTextParams.topToTop = R.id.ads_headline_text_view
                    tagTextParams.startToEnd = R.id.ads_media_view_layout
                    tagTextParams.endToEnd = -1
                    tagTextParams.setMargins(0, 0, 0, 0)
                    tagTextView.setLayoutParams(tagTextParams)
                }

                // The headline now starts after the tag rather than the frame, so the tag sits
                // before it on the same line.
                if (headline != null) {
                    if (headline.getLayoutParams() is ConstraintLayout.LayoutParams) {
                        val headlineParams = headline.getLayoutParams() as ConstraintLayout.LayoutParams
                        headlineParams.startToEnd = R.id.ads_text_view
                        headline.setLayoutParams(headlineParams)
                    }
                }
            }
        }

        val bodyView = adView.getBodyView()
        if (bodyView != null) {
            if (nativeAd.getBody() != null) {
                bodyView.setVisibility(View.VISIBLE)
                val componentView = bodyView as TextView
                componentView.setText(nativeAd.getBody())
            }
            else {
                bodyView.setVisibility(View.GONE)
            }
        }

        val callToActionView = adView.getCallToActionView()
        if (callToActionView != null) {
            if (nativeAd.getCallToAction() != null) {
                callToActionView.setVisibility(View.VISIBLE)
                val componentView = callToActionView as TextView
                componentView.setText(nativeAd.getCallToAction())
            }
            else {
                // The call to action keeps its space when it has no text, but the body collapses.
                callToActionView.setVisibility(View.INVISIBLE)
            }
        }

        val iconView = adView.getIconView()
        if (iconView != null) {
            val logo = nativeAd.getIcon()
            var shape: Drawable? = null
            if (logo != null) {
                shape = logo.getDrawable()
            }
            // The icon is hidden when the ad has no icon, or when the icon has no drawable.
            if (logo == null || shape == null) {
                iconView.setVisibility(View.GONE)
            }
            else {
                iconView.setVisibility(View.VISIBLE)
                val componentIcon = iconView as ImageView
                componentIcon.setImageDrawable(shape)
            }
        }

        val starRatingView = adView.getStarRatingView()
        if (starRatingView != null) {
            if (nativeAd.getStarRating() != null) {
                starRatingView.setVisibility(View.VISIBLE)
                val componentStars = starRatingView as RatingBar
                // The !! follows the null check on the same value just above.
                componentStars.setRating(nativeAd.getStarRating()!!.toFloat())
            }
            else {
                starRatingView.setVisibility(View.GONE)
            }
        }

        val advertiserView = adView.getAdvertiserView()
        if (advertiserView != null) {
            if (nativeAd.getAdvertiser() != null) {
                advertiserView.setVisibility(View.VISIBLE)
                val componentView = advertiserView as TextView
                componentView.setText(nativeAd.getAdvertiser())
            }
            else {
                advertiserView.setVisibility(View.INVISIBLE)
            }
        }

        // Called after all asset views are registered and filled, as in the base class.
        adView.setNativeAd(nativeAd)
    }
}
