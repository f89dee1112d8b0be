// Stand-in for Google Mobile Ads SDK (play-services-ads), which is not served here: it fills no ad.
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's full-screen ad activity; never started here, as no ad is filled. */
public final class AdActivity extends Activity {
}
