// Stand-in for Google Play Billing (com.android.billingclient:billing), whose graph does not resolve with our AndroidX: the store answers unpaid.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
