/*
 * Shows a map page at the forecast location with all typhoon contents, then trims the page's
 * layout. setWeatherData builds and loads the URL. applyPageStyles hides the ad area and header by
 * id and moves the info elements up into the freed space. Most lifecycle hooks are empty, and no
 * JavaScript interface is registered.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.typhoon;

import app.radar.web.ViewClickHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.work.impl.model.w_2;

import app.weather.model.ForecastHolder;

import app.weather.webview.TyphoonWebViewClient;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import util.StringUtils;

import java.util.Locale;

import tb.WebViewHost;

public class _JpTyphoonWebView extends _BaseWebView {
    public static final int DEFAULT_MODE = 0;

    public final w_2 binding;

    public _JpTyphoonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate the template view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = w_2.inflate(inflater, this);

        ((AppCompatImageView) binding.g).setOnClickListener(new ViewClickHandler(this, 6));
    }

    @Override
    public final boolean handleBack() {
        return false;
    }

    @Override
    public final void setupWebView(WebViewHost host) {
        // Only a page client is set here, so teardownWebView has nothing to remove.
        host.setWebViewClient(new TyphoonWebViewClient(this));
    }

    @Override
    public final void teardownWebView(WebViewHost host) {
    }

    @Override
    public final void onViewReady() {
    }

    @Override
    public final void onFullscreenChanged() {
    }

    @Override
    public final void applyPageStyles() {
        hideById("unitmap-adsarea");
        hideById("unitmap-header");
        // Each element is changed only if it is found, so a page lacking one is left as it is.
        // Every unitmap-information-space element moves to 35px from the top.
        runScript("javascript:(function(){ console.log('resetElementsSize:');" +
                "var e;" +
                "e = document.getElementById('unitmap-contentsinfo');" +
                "if(e){e.style.maxHeight='80%';}" +
                "e = document.getElementById('unitmap-infotime');" +
                "if(e){e.style.top='5px';}" +
                "e = document.getElementById('unitmap');" +
                "if(e){e.style.top='0px';}" +
                "e = document.getElementById('unitmap-background-color');" +
                "if(e){e.style.top='0px';}" +
                "var ele = document.getElementsByClassName('unitmap-information-space');" +
                "for (i = 0; i < ele.length; i++) {ele[i].style.top='35px';}" +
                "})();");
    }

    public void setWeatherData(ForecastHolder fcData) {
        if (fcData == null) return;

        // Four decimals with Locale.US turn latitude 35.6895 and longitude 139.6917 into
        // 35.6895/139.6917 after the fixed zoom 4. A null forecast loads nothing, and unlike the
        // radar view, the same location is loaded again on each call.
        String url = StringUtils.join("https://www.jma.go.jp/bosai/map.html#4/",
                String.format(Locale.US, "%.4f", fcData.getForecast().latitude),
                "/",
                String.format(Locale.US, "%.4f", fcData.getForecast().longitude),
                "/&elem=root&typhoon=all&contents=typhoon");
        loadUrl(url);
    }
}
