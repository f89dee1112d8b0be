// Stand-in for the Play Billing library's internal log message (com.google.android.gms.internal.play_billing.zzhe).
package com.google.android.gms.internal.play_billing;

/** A billing log message; zzc() gives its serialized bytes. */
public class zzhe {
    private final byte[] bytes;

    public zzhe(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] zzc() {
        return bytes;
    }
}
