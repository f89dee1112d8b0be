/*
 * Shows a report page in the inherited web view with zooming enabled, and strips the header,
 * footer and navigation parts when styles are applied. It inflates a layout into itself and wires
 * one of its image views to a ViewClickHandler. Back presses, teardown, readiness and fullscreen
 * changes need no work here.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import app.radar.web.ViewClickHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.work.impl.model.w_2;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import tb.WebViewHost;

import weather.jma.web.JmaReportWebViewClient;

public class _JmaReportWebView extends _BaseWebView {
    public static final int DEFAULT_TYPE;
    /**
     * The field initializer runs after the super constructor, so the layout is inflated into this
     * view before the constructor body wires the button.
     */
    public final w_2 binding = w_2.inflate(LayoutInflater.from(getContext()), this);

    static {
        DEFAULT_TYPE = 0;
    }

    public _JmaReportWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ((AppCompatImageView) binding.g).setOnClickListener(new ViewClickHandler(this, 29));
    }

    @Override
    public final boolean handleBack() {
        return false;
    }

    @Override
    public final void setupWebView(WebViewHost webView) {
        webView.setWebViewClient(new JmaReportWebViewClient(this));
        //设置支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public final void teardownWebView(WebViewHost webView) {
    }

    @Override
    public final void onViewReady() {
    }

    @Override
    public final void onFullscreenChanged() {
    }

    @Override
    public final void applyPageStyles() {
        hideById("header_area");
        hideByClass("breadcrumb2");
        // A space-separated name matches only elements that carry both classes.
        hideByClass("plugin clr");
        hideByClass("totop");
        hideById("footer_area");
    }

}
