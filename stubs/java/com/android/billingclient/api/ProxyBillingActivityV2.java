// Stand-in for Google Play Billing (com.android.billingclient:billing), whose graph does not resolve with our AndroidX: the store answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** The library's activity that hosts a store purchase screen; with no store it closes at once. */
public class ProxyBillingActivityV2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
