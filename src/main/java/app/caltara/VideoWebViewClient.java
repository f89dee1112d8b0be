/*
 * Tracks whether the main page of a video load succeeded and keeps in-page navigation on YouTube.
 * onPageStarted records the url and sets pageLoading; an error on that same url clears it;
 * onPageFinished hides page elements and then reports onReset if pageLoading is still true, or
 * onFailure if it is not. shouldOverrideUrlLoading cancels "#menu" links and passes links to other
 * hosts to the view's open-in-app dialog. Errors on sub-resources do not affect the result,
 * because only the recorded url is compared.
 */
package app.caltara;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvaro.jpweatherinfo.videoreport.CaltaRaView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

/** Keeps navigation on YouTube and reports whether the main page loaded. */
public final class VideoWebViewClient extends WebViewClient {
    public final CaltaRaView videoView;
    /**
     * Url of the most recent page start; error callbacks compare against it to ignore requests for
     * images and scripts.
     */
    public String currentUrl;
    /**
     * True from page start until an error on the main url; read when the page finishes.
     */
    public boolean pageLoading;

    public VideoWebViewClient(CaltaRaView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageLoading = true;
        currentUrl = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the navigation, so "#menu" links never load.
        if (url != null && url.endsWith("#menu")) {
            return true;
        }
        try {
            URL url2 = new URL(url);
            String host = url2.getHost();
            // A substring test on the host: "m.youtube.com" stays in the view, while "example.org"
            // opens the dialog and is not loaded.
            if (host != null && !host.contains("youtube.com")) {
                this.videoView.showOpenInAppDialog(url);
                return true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CaltaRaView videoView = this.videoView;
        int STATE_IDLE = CaltaRaView.STATE_IDLE;
        videoView.hideExtraElements();
        // The menu container is hidden only for urls ending in "#menu".
        if (url.endsWith("#menu")) {
            videoView.hideElementsByClass("menu-container");
        }
        // With no result listener set, the outcome is not reported.
        if (videoView.getIOnResult() != null) {
            if (pageLoading) {
                videoView.getIOnResult().onReset();
            } else {
                videoView.getIOnResult().onFailure();
            }
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Only errors for the page's own url count; a 404 on an image leaves pageLoading
        // unchanged.
        if (request.getUrl().toString().equals(this.currentUrl)) {
            int statusCode = errorResponse.getStatusCode();
            Log.e("CaltaRaView", "onReceivedHttpError: " + statusCode);
            // Only 404 and 500 mark failure; a 403, for example, is logged but the page is still
            // reported through onReset.
            if (404 == statusCode || 500 == statusCode) {
                pageLoading = false;
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Objects.toString(request.getUrl());
        Objects.toString(error.getDescription());
        // Any network error on the main url marks the load as failed, whatever its description.
        if (request.getUrl().toString().equals(this.currentUrl)) {
            pageLoading = false;
        }
    }
}
