package app.download;

/**
 * The download of one weather-icon style's zip: from url to path. status is 0 before it starts,
 * 1 while downloading, 2 once the icons are unpacked and 3 when it failed.
 */
public final class DownloadTask {
    public int styleId;
    public String url;
    public String path;
    public int status;
    /** Percent downloaded so far, 0 until known. */
    public int progress;
}
