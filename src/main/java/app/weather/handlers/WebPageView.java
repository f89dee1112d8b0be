/*
 * BaseH5WebView that adds targetUrl, the only URL that PageWebViewClient lets load in place.
 */
package app.weather.handlers;

import android.content.Context;

import com.fenvaro.jpweatherinfo.webview.BaseH5WebView;

public final class WebPageView extends BaseH5WebView {
    public String targetUrl;

    public WebPageView(Context context) {
        super(context);
    }
}
