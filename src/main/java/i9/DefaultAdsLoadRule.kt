package i9

/**
 * Every third load after the first takes the default banner (as the small horizontal banner's
 * fallback strategy does); the others take the standard banner.
 */
class DefaultAdsLoadRule : AdsLoadRule {
    override fun showBdAds(loadCount: Int): Boolean = loadCount != 0 && loadCount % 3 == 0
}
