// Stand-in for Google Mobile Ads SDK (play-services-ads), which is not served here: it fills no ad.
package com.google.ads.mediation.admob;

/** Only its class is named, as the key of an AdRequest's network extras. */
public final class AdMobAdapter {
}
