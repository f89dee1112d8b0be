/*
 * Base web view for the app's embedded pages. initSettings enables JavaScript, DOM storage, zoom,
 * a wide viewport and mixed content. Page tweaks are made by loading javascript: URLs that hide or
 * restyle elements, each gated by scriptsEnabled. showOpenInAppDialog shows at most one dialog
 * while dialogShown is true, and releaseWebView tears the view down.
 */
package com.fenvaro.jpweatherinfo.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvaro.weather.R;

import dialogs.DialogDismissListener;

import app.ui2.ActionClickListener;

import app.webview.h5.WebViewDismissListener;
import app.webview.h5.WebViewCallback;

public class BaseH5WebView extends WebView {
    public boolean scriptsEnabled;
    public boolean dialogShown;
    public BaseH5WebView(Context context) {
        super(context);
        scriptsEnabled = true;
        dialogShown = false;
        initSettings();
    }

    /**
     * Unlike the one-argument constructor, this leaves scriptsEnabled false and the settings
     * unapplied, so callers using it must set them, as CaltaRaView does.
     */
    public BaseH5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initSettings() {
        this.setBackgroundColor(Color.TRANSPARENT);
        final WebSettings webSettings = this.getSettings();
        // 启用js执行
        webSettings.setJavaScriptEnabled(true);
        // 是否支持缩放
        webSettings.setSupportZoom(true);
        // 触碰性控制
        webSettings.setBuiltInZoomControls(true);
        // 加载策略设置
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // 是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 是否启用数据库
        webSettings.setDatabaseEnabled(true);
        // 可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 调试
        WebView.setWebContentsDebuggingEnabled(false);
        // 允许https页面加载http资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public final void releaseWebView() {
        try {
            // The blank page is loaded before stopLoading and destroy so the current page is
            // unloaded first; destroy must come last, and any error during teardown is printed and
            // not rethrown.
            this.loadUrl("about:blank");
            this.stopLoading();
            this.removeAllViews();
            this.destroy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void showOpenInAppDialog(String url) {
        // Once set, dialogShown blocks further dialogs; nothing in this class sets it back to
        // false after showing, so a repeat needs the flag cleared elsewhere.
        if (dialogShown) {
            return;
        }
        dialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage(R.string.jp_weather_open_by_other_apps)
                .setPositiveButton(R.string.jp_ok, new ActionClickListener(this, url))
                .setNegativeButton(R.string.jp_cancel, new DialogDismissListener(4));
        builder.setOnDismissListener(
                new WebViewDismissListener(this)
        );
        builder.create().show();
    }
    /**
     * Despite the name, visible=true sets display to block and false sets none; if no element has
     * the id, the script throws in the page and nothing changes.
     */
    public final void hideElementById(String id, boolean visible) {
        if(scriptsEnabled) {
            this.loadUrl("javascript:(function(){ console.log('hide:" + id + "');" + String.format("document.getElementById('%s').style.display='%s';", id, visible ? "block" : "none") + "})();");
        }
    }
    /**
     * Every element matching the class list gets display none; with no match, the loop runs zero
     * times.
     */
    public final void hideElementsByClass(String className) {
        if(scriptsEnabled) {
            this.loadUrl("javascript:(function(){ console.log('hide:" + className + "');var ele = document.getElementsByClassName('" + className + "');" + "for (i = 0; i < ele.length; i++) {" + String.format("ele[i].style.display='%s'", "none") + ";" + "}})();");
        }
    }
    public WebViewCallback loadResultListener;

    public WebViewCallback getIOnResult() {
        return loadResultListener;
    }
    public void setIOnLoadResultListener(WebViewCallback loadResultListener) {
        this.loadResultListener = loadResultListener;
    }
}
