package tb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.map.listeners.PagerAwareWebView;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

/**
 * The WebView that a {@link _BaseWebView} card creates and owns. Inside a pager it keeps the
 * horizontal drags of a gesture for the page, like {@link PagerAwareWebView}.
 */
@SuppressLint("ViewConstructor")
public final class WebViewHost extends WebView {
    public final _BaseWebView owner;

    public WebViewHost(_BaseWebView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(PagerAwareWebView.hasPagerParent(this));
        }
        return super.onTouchEvent(event);
    }
}
