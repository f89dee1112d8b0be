/*
 * Tracks whether the main page of a JpMapWebView loaded without failure and reports the result to
 * the view's result listener. pageLoading is set when a load starts and read when the page
 * finishes. A main-host network error or a 404/500 on the current URL clears it. Selected links go
 * to the view's open-in-app dialog instead of loading.
 */
package alvavio;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public final class JpWebViewClient extends WebViewClient {
    public final JpMapWebView webView;
    /**
     * True from page start until a main-page error; onPageFinished reads true as success and calls
     * onReset, and false as onFailure.
     */
    public boolean pageLoading;
    public String currentUrl;

    public JpWebViewClient(JpMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageLoading = true;
        currentUrl = url;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Blank-page loads report neither success nor failure.
        if ("about:blank".equals(url)) {
            return;
        }
        if (pageLoading) {
            if (webView.getIOnResult() != null)
                webView.getIOnResult().onReset();
        } else {
            if (webView.getIOnResult() != null)
                webView.getIOnResult().onFailure();
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A missing host or a null current URL also counts as a main-page failure. For example, an
        // error on the host that currentUrl contains clears pageLoading.
        super.onReceivedError(view, request, error);
        Objects.toString(request.getUrl());
        Objects.toString(error.getDescription());
        // Errors from other hosts (e.g. sub-resources) do not mark the page as failed
        if (request == null ||
                request.getUrl() == null ||
                request.getUrl().getHost() == null ||
                currentUrl == null || currentUrl.contains(request.getUrl().getHost()))
            pageLoading = false;
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Only a request whose URL equals the current URL is checked, and only a 404 or 500
        // status marks the page as failed.
        if (request.getUrl().toString().equals(currentUrl)) {
            // Other statuses, such as 403, leave pageLoading set, so the page still reports
            // success when it finishes.
            int statusCode = errorResponse.getStatusCode();
            Log.e("JpTyphoonWebView", "onReceivedHttpError: " + statusCode);
            if (404 == statusCode || 500 == statusCode) {
                pageLoading = false;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Three fixed pages and any URL ending in .pdf open the dialog instead. Returning true
        // stops the web view from loading them, and all other URLs get the default handling.
        if (url != null && (null != url && url.equals("https://www.jma.go.jp/jma/index.html") || null != url && url.equals("https://www.jma.go.jp/jma/kishou/info/coment.html") || null != url && url.equals("https://www.jma.go.jp/") || url.endsWith(".pdf"))) {
            webView.showOpenInAppDialog(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
