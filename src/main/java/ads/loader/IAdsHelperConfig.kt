package ads.loader

/**
 * Implemented by an Application that takes part in the cross-promotion: the ads helper then shows
 * a promotion of another app where an interstitial is due and none is loaded, with a shorter
 * interval between full-screen ads.
 */
interface IAdsHelperConfig
