/*
 * WebViewClient that tracks whether the current main page loaded, and reports the outcome to the
 * owning WebPageView's result callback. onPageStarted records the URL and sets the success flag.
 * onReceivedError and onReceivedHttpError can clear that flag during the load. onPageFinished then
 * either hides the site chrome and calls onReset, or calls onFailure. Navigation to any URL other
 * than the view's targetUrl is stopped and passed to showOpenInAppDialog.
 */
package app.weather.handlers;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public final class PageWebViewClient extends WebViewClient {
    /**
     * Set on each page start; both error handlers compare the failing request against it.
     */
    public String currentUrl;
    /**
     * Reset to true on every page start, so an error affects only the load in which it happened.
     */
    public boolean loadSucceeded;
    public final WebPageView webView;

    public PageWebViewClient(WebPageView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        String blankUrl = "about:blank";
        // about:blank loads are skipped entirely, so they trigger neither onReset nor onFailure.
        if (!blankUrl.equals(url)) {
            boolean success = this.loadSucceeded;
            WebPageView webView1 = this.webView;
            if (success) {
                // Strip the site's header, navigation and footer from the loaded page
                webView1.hideElementById("header_area", false);
                webView1.hideElementsByClass("breadcrumb2");
                webView1.hideElementsByClass("plugin clr");
                webView1.hideElementsByClass("totop");
                webView1.hideElementById("footer_area", false);
                // The callback is optional: with none set, the page is still cleaned but nothing
                // is notified.
                if (webView1.getIOnResult() != null) {
                    webView1.getIOnResult().onReset();
                }
            } else if (webView1.getIOnResult() != null) {
                webView1.getIOnResult().onFailure();
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.loadSucceeded = true;
        this.currentUrl = url;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError err) {
        super.onReceivedError(webView, webResourceRequest, err);
        Objects.toString(webResourceRequest.getUrl());
        Objects.toString(err.getDescription());
        // Errors of resources from other hosts do not fail the page
        if (webResourceRequest.getUrl() != null) {
            String currentUrl = this.currentUrl;
            // This is a substring test, so an error from any host whose name appears in the
            // current URL's text fails the page. When currentUrl is null, every error counts.
            if (currentUrl != null && !currentUrl.contains(webResourceRequest.getUrl().getHost())) {
                return;
            }
        }
        this.loadSucceeded = false;
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Only the main document is considered, matched by exact URL string. Only 404 and 500 mark
        // failure; other codes such as 403 or 503 are logged, and the page still counts as loaded.
        if (webResourceRequest.getUrl().toString().equals(this.currentUrl)) {
            int statusCode = webResourceResponse.getStatusCode();
            Log.e("JpReleaseWebview", "onReceivedHttpError: " + statusCode);
            if (404 == statusCode || 500 == statusCode) {
                this.loadSucceeded = false;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebPageView webView1 = this.webView;
        String str = webView1.targetUrl;
        // With no targetUrl set, or when the link is the target itself, the WebView loads it
        // normally. Returning true for any other URL keeps the WebView from navigating there.
        if (str == null || str.equals(url)) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        webView1.showOpenInAppDialog(url);
        return true;
    }
}
