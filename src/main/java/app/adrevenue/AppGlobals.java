package app.adrevenue;

import android.content.Context;

import xf.g0_2;

/**
 * Process-wide state; context stays null until something assigns it.
 */
public final class AppGlobals {
    public static Context context;
    /**
     * Both fields are built once when the class first loads, so their setup runs on whichever
     * thread touches AppGlobals first.
     */
    public static final zc.g_2 glideRequests = com.bumptech.glide.c_2.k(new AdPrefsProvider());
    public static final ag.e scheduler = g0_2.b();
}
