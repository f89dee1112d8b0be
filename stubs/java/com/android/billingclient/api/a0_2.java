// Stand-in for the Play Billing library's log-event builder (obfuscated a0_2 in the app).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzhe;

import java.nio.charset.StandardCharsets;

public final class a0_2 {
    private a0_2() {
    }

    /** A log event of one failed call: its reason, the operation and the billing result. */
    public static zzhe a(int reason, int operation, BillingResult result) {
        String text = reason + "," + operation + "," + result.getResponseCode() + "," + result.getDebugMessage();
        return new zzhe(text.getBytes(StandardCharsets.UTF_8));
    }
}
