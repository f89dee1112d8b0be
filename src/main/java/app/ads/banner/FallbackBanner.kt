package app.ads.banner

/**
 * The default banner (key 206): an adaptive banner on the standard banner ids, for screens that
 * ask for no particular banner type.
 */
class FallbackBanner : BannerSizeLoader(0)
