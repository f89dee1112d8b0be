package app.handler;

import android.os.Handler;

/**
 * Holds the main-thread handler that the typhoon lookup of the radar screen posts its result to
 * (NearestTrackTask), and the time of the last typhoon fetch of the process.
 */
public final class HandlerHolder {
    /**
     * When the typhoon data was last requested; shared by all screens, so fetches are throttled
     * process-wide.
     */
    public static long lastFetchTime;

    public Handler handler;
}
