package com.android.billingclient.api;

/**
 * The app's small text pair (written under the name its caller, TaskRunnable case 11, uses): a
 * loaded volcano or earthquake detail, its title in a and its text in b.
 */
public final class r_2 {
    public final String a;
    public final String b;

    public r_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
