// Stand-in for the Play Billing library's table of fixed billing results (obfuscated c0_2 in the app):
// only the result the app's timeout callbacks use.
package com.android.billingclient.api;

public final class c0_2 {
    /** The result of a call that took too long and was cancelled. */
    public static final BillingResult k = new BillingResult(-3, "Timeout communicating with service.");

    private c0_2() {
    }
}
