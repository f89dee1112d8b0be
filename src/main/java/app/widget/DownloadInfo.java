/*
 * Holds one download's URL, md5 string and byte size, plus mutable status and retry counters that
 * start at zero.
 */
package app.widget;

public final class DownloadInfo {

    public int status, retryCount;
    public final String themeUrl;
    public final long sizeBytes;
    public final String md5;

    public DownloadInfo(String themeUrl, String md5, long sizeBytes) {
        status = 0;
        retryCount = 0;
        this.themeUrl = themeUrl;
        this.sizeBytes = sizeBytes;
        this.md5 = md5;
    }
}
