/*
 * Supplies the title, description and button text of an interstitial through three getters that
 * each pick a key by variant and read it through the inherited readString. Variants 0 and 1 have
 * their own keys, and every other value shares a third set.
 */
package ads.interstitial

import android.content.Context

class AdUnitIds(val variant: Int) : InterstitialLoader() {
    public override fun getTitle(context: Context): String {
        // Each variant uses three consecutive keys, in the order button, title, description:
        // variant 0 uses 5318 to 5320, variant 1 uses 5321 to 5323, and any other variant uses
        // 5324 to 5326.
        return when (variant) {
            0->{
                readString(context, 4628, 5319)
            }
            1->{
                readString(context, 4628, 5322)
            }
            else -> {
                // Negative values and any value above 1 all land here.
                readString(context, 4628, 5325)
            }
        }
    }

    public override fun getDescription(context: Context): String {
        return when (variant) {
            0->{
                readString(context, 4628, 5320)
            }
            1->{
                readString(context, 4628, 5323)
            }
            else -> {
                readString(context, 4628, 5326)
            }
        }
    }

    public override fun getButtonText(context: Context): String {
        return when (variant) {
            0->{
                readString(context, 4628, 5318)
            }
            1->{
                readString(context, 4628, 5321)
            }
            else -> {
                readString(context, 4628, 5324)
            }
        }
    }
}
