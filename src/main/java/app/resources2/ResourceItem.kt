package app.resources2

import android.content.Context
import com.fenvaro.weather.R

/**
 * A native ad slot of the app's one native ad unit (config group 4628, as the small native ad),
 * shown in the layout of its [variant]: 0 list item, 1 banner, 2 details, 3 exit, 4 medium card,
 * 5 full screen, 6 large card.
 */
class ResourceItem(val variant: Int) : BaseNativeAdPresenter() {
    override fun getProviderName(context: Context): String = lookupConfigString(context, 4628, 6319)

    override fun getAdFormat(context: Context): String = lookupConfigString(context, 4628, 6320)

    override fun getAdUnitId(context: Context): String = lookupConfigString(context, 4628, 6318)

    override fun getLayoutResId(aspectRatio: Float): Int {
        return when (variant) {
            0 -> R.layout.promotion_ads_layout_native_content_item_type
            1 -> R.layout.promotion_ads_layout_native_content_banner_type
            2 -> R.layout.promotion_ads_layout_native_content_details_type
            3 -> R.layout.promotion_ads_layout_native_content_exit_type
            4 -> R.layout.promotion_ads_layout_native_content_medium_type_1
            5 -> R.layout.promotion_ads_layout_native_content_fullscreen_type_1
            else -> R.layout.promotion_ads_layout_native_content_medium_type_2
        }
    }
}
