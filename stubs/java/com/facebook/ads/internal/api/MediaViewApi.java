// Stand-in for Meta Audience Network's MediaViewApi (the SDK is not in the build): the SDK side of a MediaView.
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

public interface MediaViewApi {
    void initialize(AdViewConstructorParams params, MediaView mediaView);
}
