package i9

/**
 * Decides, by how many small banners were loaded before (the shared counter), whether a small
 * banner slot loads the default banner (key 206) instead of the standard one (key 200).
 */
interface AdsLoadRule {
    fun showBdAds(loadCount: Int): Boolean
}
