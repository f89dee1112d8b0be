/*
 * Interface for reset and failure notifications; an implementer must provide both methods.
 */
package app.webview.h5;

public interface WebViewCallback {
    void onReset();

    void onFailure();
}
