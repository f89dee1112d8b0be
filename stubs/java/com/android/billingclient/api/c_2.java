// Stand-in for the Play Billing library's client implementation (BillingClientImpl, obfuscated c_2 in the app):
// only the members the app's timeout callbacks use; the stand-in store answers unpaid.
package com.android.billingclient.api;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzhe;

public final class c_2 {
    /** The purchase-update broadcast holder; its listener b hears results that arrive outside a call. */
    public final Broadcasts d = new Broadcasts();

    /** Logs one billing event (a timeout, a failed call ...). */
    public void g(zzhe event) {
        Log.d("BillingClient", "billing event: " + (event == null ? null : event.zzc().length + " bytes"));
    }

    public static final class Broadcasts {
        /** The app's purchases-updated listener, null while none is set. */
        public UpdateListener b;
    }

    /** The purchases-updated listener: a(result, purchases). */
    public interface UpdateListener {
        void a(BillingResult result, java.util.List<Purchase> purchases);
    }
}
