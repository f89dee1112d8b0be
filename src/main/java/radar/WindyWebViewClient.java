package radar;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

/**
 * WebViewClient for the Windy map: each load clears the error views and keeps its URL in urlText,
 * a failed main page shows the failed text and the refresh button, and links that leave
 * windy.com are not followed, so the view stays on the map.
 */
public final class WindyWebViewClient extends WebViewClient {
    public final _WindyRadarMapWebView mapView;

    public WindyWebViewClient(_WindyRadarMapWebView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("_WindyRadarMapWebView", "onPageStarted: " + url);
        mapView.views.failedText.setVisibility(View.GONE);
        mapView.views.urlText.setVisibility(View.GONE);
        mapView.views.urlText.setText(url);
        mapView.views.refreshButton.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a failed main page counts; failed images or scripts leave the map as it is.
        if (request.isForMainFrame()) {
            mapView.views.loadingLayout.setVisibility(View.GONE);
            mapView.views.failedText.setVisibility(View.VISIBLE);
            mapView.views.refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url == null || !url.contains("windy.com");
    }
}
