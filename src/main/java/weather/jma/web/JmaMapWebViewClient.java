/*
 * Drives the map web view's loading indicator and keeps link navigation out of the embedded
 * browser. When a page starts loading, the refresh button is hidden and the loading layout shown;
 * when it finishes, they swap back, so the two are never shown at once. Each navigation request
 * with a non-null URL is logged and handed to the system as a view intent.
 */
package weather.jma.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import util.StringUtils;

public final class JmaMapWebViewClient extends WebViewClient {

    public final _JmaMapWebView mapView;

    public JmaMapWebViewClient(_JmaMapWebView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        int defaultType = _JmaMapWebView.DEFAULT_TYPE;
        StringUtils.log("onPageFinished: ", url, "_JmaMapWebView");
        ((AppCompatImageView) mapView.binding.refreshButton).setVisibility(View.VISIBLE);
        ((ConstraintLayout) mapView.binding.loadingLayout).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        int defaultType = _JmaMapWebView.DEFAULT_TYPE;
        StringUtils.log("onPageStarted: ", url, "_JmaMapWebView");
        ((AppCompatImageView) mapView.binding.refreshButton).setVisibility(View.GONE);
        ((ConstraintLayout) mapView.binding.loadingLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int defaultType = _JmaMapWebView.DEFAULT_TYPE;
        StringUtils.log("_JmaMapWebView.shouldOverrideUrlLoading: ", url, "_JmaMapWebView");
        // A null URL cannot be parsed into an intent, so it falls back to the default handling.
        if (url != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                // If no app can open the URL, the failure is only logged and the link still counts
                // as handled, so the page stays where it is.
                mapView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                StringUtils.log("No activity for: ", url, "_JmaMapWebView");
            }
            // Returning true stops the web view from loading the URL itself.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
