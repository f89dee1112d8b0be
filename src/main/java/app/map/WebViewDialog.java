/*
 * A dialog that hosts a web view and lets it take the back key first.
 */
package app.map;

import android.app.Dialog;
import android.content.Context;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

public final class WebViewDialog extends Dialog {

    public _BaseWebView webView;

    public WebViewDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The reference is dropped after dismissing, so the closed dialog no longer holds the web
        // view.
        this.webView = null;
    }

    @Override
    public final void onBackPressed() {
        _BaseWebView current = webView;
        // handleBack returning true keeps the dialog open.
        if (current != null && current.handleBack()) {
            return;
        }
        super.onBackPressed();
    }
}
