// Stand-in for Meta Audience Network's com.facebook.ads.MediaView (the SDK is not in the build): the ad view of a native ad; no ad is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.api.AdViewConstructorParams;
import com.facebook.ads.internal.api.MediaViewApi;

public class MediaView extends FrameLayout {
    public final AdViewConstructorParams mConstructorParams;
    public MediaViewApi mMediaViewApi;
    public Object mAdComponentViewApi;

    public MediaView(Context context) {
        super(context);
        this.mConstructorParams = new AdViewConstructorParams(context);
    }

    public void attachAdComponentViewApi(Object adComponentViewApi) {
        this.mAdComponentViewApi = adComponentViewApi;
    }
}
