/*
 * Callbacks for download events, each keyed by a theme's base file name; EventDispatcher calls
 * them for every listener in DownloadManager.listeners.
 */
package app.download2;

public interface DownloadListener {
    void onCancel(String baseFileName);

    void onComplete(String baseFileName);

    void onFailure(int errorCode, String baseFileName);

    void onPaused(String baseFileName);

    void onStart(String baseFileName);

    void onVerified(String baseFileName);

    void onVerifyFailed(String baseFileName);
}
