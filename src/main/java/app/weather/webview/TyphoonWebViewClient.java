/*
 * A WebViewClient tied to one _JpTyphoonWebView, whose binding it reads to switch two views as
 * each page starts and finishes loading. Every callback logs the URL under the tag
 * _JpTyphoonWebView. Navigations with a non-null URL are sent out as VIEW intents.
 */
package app.weather.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.scene_helper.typhoon._JpTyphoonWebView;

import util.StringUtils;

public final class TyphoonWebViewClient extends WebViewClient {
    public final _JpTyphoonWebView webView;

    public TyphoonWebViewClient(_JpTyphoonWebView typhoonWebView) {
        this.webView = typhoonWebView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        String tag = "_JpTyphoonWebView";
        // Visibility 0 is VISIBLE and 8 is GONE. This callback shows binding.g and hides
        // binding.f, and onPageStarted does the reverse, so f is visible only between the start
        // and the end of a page load.
        StringUtils.log("onPageFinished: ", url, tag);
        ((AppCompatImageView) this.webView.binding.g).setVisibility(0);
        ((ConstraintLayout) this.webView.binding.f).setVisibility(8);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        String tag = "_JpTyphoonWebView";
        StringUtils.log("onPageStarted: ", url, tag);
        ((AppCompatImageView) this.webView.binding.g).setVisibility(8);
        ((ConstraintLayout) this.webView.binding.f).setVisibility(0);
    }

    // Links are handed to an outside app instead of loading in this view.
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String tag = "_JpTyphoonWebView";
        StringUtils.log("_JpTyphoonWebView.shouldOverrideUrlLoading: ", url, tag);
        // A non-null URL always returns true, even when no activity accepts the intent, so the
        // WebView itself never loads it. A null URL falls through to the default handling.
        if (url != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // The ActivityNotFoundException is caught and only logged, so a URL that no installed
            // app can open is silently dropped.
            try {
                this.webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                StringUtils.log("No activity for: ", url, tag);
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
