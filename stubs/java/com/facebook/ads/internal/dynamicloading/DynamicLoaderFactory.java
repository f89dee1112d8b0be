// Stand-in for Meta Audience Network's DynamicLoaderFactory (the SDK is not in the build): its media views show nothing, as no ad is filled.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

public final class DynamicLoaderFactory {
    public static DynamicLoader makeLoader(Context context) {
        return () -> (params, mediaView) -> { };
    }
}
