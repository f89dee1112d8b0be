/*
 * Common base for the typhoon map pages: installs a TyphoonWebViewClient bound to this view,
 * requires each subclass to supply loadPage, and defaults URL handling to false and request
 * interception to null.
 */
package com.fenvaro.jpweatherinfo.typhoon.view;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.fenvaro.jpweatherinfo.webview.BaseH5WebView;

import app.typhoon.web.TyphoonWebViewClient;

public abstract class BaseTyphoonView extends BaseH5WebView {
    public String currentUrl;
    public BaseTyphoonView(Context context) {
        super(context);
        setWebViewClient(new TyphoonWebViewClient(this));
    }
    public abstract void loadPage();
    public boolean handleUrl(String url) {
        return false;
    }
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }
    @Override
    public final void loadUrl(String url) {
        super.loadUrl(url);
        // Records every URL passed here, including the javascript: snippets injected on draw.
        currentUrl = url;
    }

}
