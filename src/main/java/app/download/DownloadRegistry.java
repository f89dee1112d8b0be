package app.download;

import androidx.work.impl.model.i_2;

import java.util.HashMap;

/**
 * The icon-style downloads of the app: manager.g maps a style id to its running DownloadTask,
 * manager.f a style id to the listener of its grid cell, and manager.d is the download queue (made
 * on the first download).
 */
public final class DownloadRegistry {
    public static final i_2 manager = new i_2(0);

    static {
        manager.f = new HashMap();
        manager.g = new HashMap();
    }
}
