// Stand-in for Google Mobile Ads SDK (play-services-ads), which is not served here: it fills no ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getResponseId() {
        return null;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }
}
