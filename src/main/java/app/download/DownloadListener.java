package app.download;

/**
 * Listener of one icon-style download, kept in DownloadRegistry.manager.f under the style id: it
 * hears the progress (the last byte counts are kept in downloaded and total), the end, or the failure.
 */
public abstract class DownloadListener {
    public long downloaded;
    public long total;

    public abstract void onFailed(String errorMsg);

    public abstract void onProgress(DownloadTask task, long downloadBytes, long totalBytes);

    public abstract void onComplete(DownloadTask task);
}
