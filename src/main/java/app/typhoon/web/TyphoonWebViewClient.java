/*
 * WebViewClient for a typhoon view that tracks whether the current page load succeeded.
 * onPageStarted sets pageLoading to true. A network error on a matching host, or a 404 or 500 on
 * the tracked URL, clears it. onPageFinished reads the flag and calls onReset or onFailure on the
 * view's result callback. Request interception and URL handling are offered to the view first,
 * with the default WebViewClient behavior as fallback.
 */
package app.typhoon.web;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvaro.jpweatherinfo.typhoon.view.BaseTyphoonView;

import java.util.Objects;

public final class TyphoonWebViewClient extends WebViewClient {
    /**
     * True from page start until an error that counts marks the load failed; it is read only in
     * onPageFinished.
     */
    public boolean pageLoading;
    public final BaseTyphoonView typhoonView;

    public TyphoonWebViewClient(BaseTyphoonView typhoonView) {
        this.typhoonView = typhoonView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Blank pages are skipped, so loading about:blank never fires a result callback.
        if ("about:blank".equals(url)) {
            return;
        }
        // If the flag is still true, no counted error happened since the page started, so the
        // result is onReset; otherwise it is onFailure. Both calls are skipped when the view has
        // no callback.
        if (this.pageLoading) {
            if (this.typhoonView.getIOnResult() != null) {
                this.typhoonView.getIOnResult().onReset();
            }
        } else if (this.typhoonView.getIOnResult() != null) {
            this.typhoonView.getIOnResult().onFailure();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.pageLoading = true;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Objects.toString(request.getUrl());
        Objects.toString(error.getDescription());
        // An error from a host that does not appear in currentUrl, such as a third-party resource,
        // is ignored. The load is marked failed when the host matches, or when the URL, host or
        // currentUrl is null.
        if (request != null && request.getUrl() != null && request.getUrl().getHost() != null) {
            String pageUrl = this.typhoonView.currentUrl;
            if (pageUrl != null && !pageUrl.contains(request.getUrl().getHost())) {
                return;
            }
        }
        this.pageLoading = false;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Only 404 and 500 on the tracked page URL mark the load as failed; other status codes are
        // logged only.
        if (request.getUrl().toString().equals(this.typhoonView.currentUrl)) {
            int statusCode = errorResponse.getStatusCode();
            Log.e("BaseTyphoonView", "onReceivedHttpError: " + statusCode);
            if (404 == statusCode || 500 == statusCode) {
                this.pageLoading = false;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A non-null response from the view replaces the network load; null lets the WebView fetch
        // the resource normally.
        WebResourceResponse webResourceResponseInterceptRequest = this.typhoonView.interceptRequest(request);
        if (webResourceResponseInterceptRequest != null) {
            return webResourceResponseInterceptRequest;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL itself once the view has handled
        // it.
        return this.typhoonView.handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
    }
}
