/*
 * Drives the report web view's loading state and sends links outside the embedded browser. When a
 * page starts, the binding's image view g is hidden and its constraint layout f shown; when it
 * finishes, they swap back. Each navigation request with a non-null URL is logged and handed to
 * the system as a view intent.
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

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

import util.StringUtils;

public final class JmaReportWebViewClient extends WebViewClient {

    public final _JmaReportWebView reportView;

    public JmaReportWebViewClient(_JmaReportWebView reportView) {
        this.reportView = reportView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        int defaultType = _JmaReportWebView.DEFAULT_TYPE;
        StringUtils.log("onPageFinished: ", url, "_JmaReportWebView");
        ((AppCompatImageView) reportView.binding.g).setVisibility(View.VISIBLE);
        ((ConstraintLayout) reportView.binding.f).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        int defaultType = _JmaReportWebView.DEFAULT_TYPE;
        StringUtils.log("onPageStarted: ", url, "_JmaReportWebView");
        ((AppCompatImageView) reportView.binding.g).setVisibility(View.GONE);
        ((ConstraintLayout) reportView.binding.f).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int defaultType = _JmaReportWebView.DEFAULT_TYPE;
        StringUtils.log("_JmaReportWebView.shouldOverrideUrlLoading: ", url, "_JmaReportWebView");
        // A null URL cannot become intent data, so it goes to the default handling.
        if (url != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                // A missing handler is only logged; the method still reports the URL as handled.
                reportView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                StringUtils.log("shouldOverrideUrlLoading: no handler for ", url, "_JmaReportWebView");
            }
            // True keeps the web view from navigating to the URL in place.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
