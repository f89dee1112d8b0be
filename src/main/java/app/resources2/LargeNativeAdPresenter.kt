package app.resources2

import android.content.Context
import com.fenvaro.weather.R

/**
 * The full-screen native ad slot of the app's native ad unit: a portrait media gets the portrait
 * layout, any other the landscape one.
 */
class LargeNativeAdPresenter : BaseNativeAdPresenter() {
    override fun getProviderName(context: Context): String = lookupConfigString(context, 4628, 6319)

    override fun getAdFormat(context: Context): String = lookupConfigString(context, 4628, 6320)

    override fun getAdUnitId(context: Context): String = lookupConfigString(context, 4628, 6318)

    override fun getLayoutResId(aspectRatio: Float): Int {
        return if (aspectRatio < 1f) {
            R.layout.promotion_ads_layout_native_content_fullscreen_type_2
        } else {
            R.layout.promotion_ads_layout_native_content_fullscreen_type_1
        }
    }
}
