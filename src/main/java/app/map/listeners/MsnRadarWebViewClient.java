/*
 * Tracks page loads in the radar web view and keeps navigation on the wind map page. Each page
 * start hides the failure text, the refresh button and the URL label, and stores the started URL
 * in that label. A main-frame error first reloads the default wind map URL for the map view's
 * encoded location. It shows the failure text and refresh button only when that default URL is
 * already the current one. URL overrides drop some links and send site links that lack a location
 * back to the default map.
 */
package app.map.listeners;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.resources.AppState;
import util.StringUtils;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import java.util.Objects;

public final class MsnRadarWebViewClient extends WebViewClient {

    public final _MsnRadarMapWebView mapView;

    public MsnRadarWebViewClient(_MsnRadarMapWebView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        StringUtils.log("onPageStarted: ", url, "_MsnRadarMapWebView");
        _MsnRadarMapWebView mapView = this.mapView;
        mapView.binding.failedText.setVisibility(View.GONE);
        WeatherApplication application = AppState.application;
        mapView.binding.urlText.setVisibility(View.GONE);
        mapView.binding.urlText.setText(url);
        mapView.binding.refreshButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        StringUtils.log("onPageFinished: ", url, "_MsnRadarMapWebView");

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        _MsnRadarMapWebView mapView = this.mapView;
        String currentUrl = mapView.getCurrentUrl();

        // Errors that arrive while no URL is current, that is when it is null or empty, are
        // dropped without logging.
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }

        android.util.Log.d("_MsnRadarMapWebView", "onReceivedError: request.getUrl()=" + request.getUrl());
        android.util.Log.d("_MsnRadarMapWebView", "onReceivedError: getCurrentUrl()=" + currentUrl);

        // Errors for subresources are only logged. For the main frame, the equality check stops a
        // retry loop: after one fallback load the current URL equals the default, so a second
        // error shows the failure views instead of loading again.
        if (request.isForMainFrame()) {
            boolean equals = Objects.equals(currentUrl, "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + mapView.encodedLocation);
            if (!equals) {
                mapView.loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + mapView.encodedLocation);
                android.util.Log.d("_MsnRadarMapWebView", "onReceivedError: load default url.");
            } else {
                mapView.binding.failedText.setVisibility(View.VISIBLE);
                mapView.binding.refreshButton.setVisibility(View.VISIBLE);
                WeatherApplication application = AppState.application;
                android.util.Log.d("_MsnRadarMapWebView", "onReceivedError: show failed.");
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        StringUtils.log("_MsnRadarMapWebView.shouldOverrideUrlLoading: ", url, "_MsnRadarMapWebView");
        if (url != null) {
            // A URL that contains any of these three fragments is swallowed and never loaded.
            if (url.contains("leafletjs.com") || url.contains("data-providers") || url.contains("/weather/forecast/")) {
                return true;
            } else if (!url.contains("loc=")) {
                boolean contains = url.contains("msn.cn");
                _MsnRadarMapWebView mapView = this.mapView;
                if (contains) {
                    mapView.loadUrl("https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=" + mapView.encodedLocation);
                    return true;
                } else if (url.contains("msn.com")) {
                    mapView.loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + mapView.encodedLocation);
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
