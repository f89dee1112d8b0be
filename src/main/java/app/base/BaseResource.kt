package app.base

import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The rewarded-ad slot (key 400) of an ad provider; it keeps the rewarded ad once one is loaded.
 */
class BaseResource {
    @JvmField
    var rewardedAd: RewardedAd? = null
}
