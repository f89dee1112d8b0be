/*
 * Drives the radar view's status widgets from page events. Page start hides the error text, URL
 * label and refresh button and stores the new URL in the label, and a main-frame load error shows
 * the error text and refresh button again. Some navigations are swallowed or replaced by a fresh
 * map load. The URL kept in the label is the one RadarClickListener mode 6 opens in another app.
 */
package app.radar.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarWebViewClient extends WebViewClient {

    public final _RadarWebView radarWebView;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("_RadarWebView", "onPageStarted: " + url);
        radarWebView.binding.errorText.setVisibility(View.GONE);
        radarWebView.binding.urlText.setVisibility(View.GONE);
        radarWebView.binding.urlText.setText(url);
        radarWebView.binding.refreshButton.setVisibility(View.GONE);
    }


    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String sUrl = radarWebView.getCurrentUrl();

        // Errors that arrive while the view has no current URL are ignored, including the logging.
        if (TextUtils.isEmpty(sUrl)) {
            return;
        }

        Log.d("_RadarWebView", "onReceivedError: request.getUrl()=" + request.getUrl());
        Log.d("_RadarWebView", "onReceivedError: getCurrentUrl()=" + sUrl);

        // Only a failed main document shows the error UI; a failed sub-resource such as an image
        // leaves the map on screen.
        if (request.isForMainFrame()) {
            radarWebView.binding.errorText.setVisibility(View.VISIBLE);
            radarWebView.binding.refreshButton.setVisibility(View.VISIBLE);

            Log.d("_RadarWebView", "onReceivedError: show failed.");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        RadarWebController layerManager = radarWebView.layerManager;
        if (url != null) {
            // 拦截这些链接
            if (url.contains("leafletjs.com") || url.contains("data-providers") || url.contains("/weather/forecast/")) {
                return true;
            }
            // 不带位置参数时重新加载地图
            if (!url.contains("loc=")) {
                layerManager.flag = true;
                radarWebView.loadMapUrl();
                return true;
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    public RadarWebViewClient(_RadarWebView radarWebView) {
        this.radarWebView = radarWebView;
    }
}
